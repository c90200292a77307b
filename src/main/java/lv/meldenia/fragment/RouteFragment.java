/*
 * Pages through the items of one route in a ViewPager, one child fragment per item, starting at
 * the page given by the "position" argument. The route is fetched again by its "id" argument each
 * time the pager asks for a page or for the page count. Each item becomes a StepObjectFragment or
 * a StepFragment, chosen by its type, and the item id is passed to it under "id". showNext and
 * showPrev move one page at a time and finish the hosting activity when the user steps past either
 * end.
 */
package lv.meldenia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lv.meldenia.R;
import lv.meldenia.base.BaseFragment;
import lv.meldenia.model.Item;
import lv.meldenia.model.Route;

public class RouteFragment extends BaseFragment {
    private RoutePagerAdapter routePagerAdapter;
    private ViewPager viewPager;

    public static RouteFragment newInstance() {
        return newInstance(new Bundle());
    }

    public static RouteFragment newInstance(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle can not be null");
        }
        RouteFragment routeFragment = new RouteFragment();
        routeFragment.setArguments(bundle);
        return routeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route, container, false);
        // Pages are held by the child fragment manager, so the page fragments belong to this
        // fragment rather than to the activity.
        routePagerAdapter = new RoutePagerAdapter(getChildFragmentManager());
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        viewPager.setAdapter(routePagerAdapter);
        // The start page comes from the "position" argument and is 0 when that argument is absent.
        viewPager.setCurrentItem(getPosition());
        return view;
    }

    /**
     * Assumes a route with the argument id exists; findFirst gives the first match of the query.
     */
    private Route getRoute() {
        return getDatabase()
                .where(Route.class)
                .equalTo("id", getRouteId())
                .findFirst();
    }

    private long getRouteId() {
        // Bundle.getLong returns 0 when "id" was never put into the arguments.
        return getArguments().getLong("id");
    }

    private int getPosition() {
        return getArguments().getInt("position", 0);
    }

    public void showNext() {
        // With 3 items and the current page at 2, 2 + 1 >= 3, so the activity finishes instead of
        // paging.
        if (viewPager.getCurrentItem() + 1 >= routePagerAdapter.getCount()) {
            getActivity().finish();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    public void showPrev() {
        // On the first page, 0 - 1 < 0, so stepping back finishes the activity.
        if (viewPager.getCurrentItem() - 1 < 0) {
            getActivity().finish();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        }
    }

    private class RoutePagerAdapter extends FragmentStatePagerAdapter {

        public RoutePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The route is queried again for every page the pager creates; the position indexes
            // the route's item list directly.
            Item item = getRoute().getItems().get(position);
            Bundle bundle = new Bundle();
            bundle.putLong("id", item.getId());
            BaseFragment fragment = null;
            // Item type 1 is a sight, type 2 is a route mark
            switch (item.getType()) {
                case Item.TYPE_OBJECT:
                    fragment = StepObjectFragment.newInstance(bundle);
                    break;
                case Item.TYPE_MARK:
                    fragment = StepFragment.newInstance(bundle);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return getRoute().getItems().size();
        }
    }
}
