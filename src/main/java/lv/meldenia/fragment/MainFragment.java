/*
 * Shows the user's non-deleted routes from the Realm database in a RecyclerView: one column on
 * phones, a two-span grid on tablets. onCreateView builds the layout manager first and then the
 * adapter, which on tablets takes its column count from that grid manager. When an item is
 * clicked, the route id is read from the view's tag and passed to the hosting context, which must
 * implement RouteClickListener. updateRoutes runs the query again and hands the new results to the
 * existing adapter, but only while the fragment's view exists.
 */
package lv.meldenia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.realm.RealmResults;

import lv.meldenia.R;
import lv.meldenia.adapter.recyclerview.TripListAdapter;
import lv.meldenia.base.BaseFragment;
import lv.meldenia.custom.GridDivider;
import lv.meldenia.interfaces.OnItemClickListener;
import lv.meldenia.model.Route;

public class MainFragment extends BaseFragment implements OnItemClickListener {
    private static final String TAG = MainFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private TripListAdapter tripListAdapter;
    private RouteClickListener routeClickListener;

    /**
     * The last adapter position spans both grid columns and every other position spans one; with 5
     * items, positions 0 to 3 get 1 and position 4 gets 2. It reads tripListAdapter during layout,
     * so the adapter must be assigned before the grid lays out.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return position == tripListAdapter.getItemCount() - 1 ? 2 : 1;
        }
    };

    public static MainFragment newInstance() {
        return newInstance(new Bundle());
    }

    public static MainFragment newInstance(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle can not be null");
        }
        MainFragment mainFragment = new MainFragment();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement RouteClickListener; if it does not, this cast throws
        // ClassCastException when the fragment attaches.
        routeClickListener = (RouteClickListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The layout manager must be set before getTripListAdapter runs, because that method reads
        // it to pick the span count.
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setHasFixedSize(true);
        tripListAdapter = getTripListAdapter();
        recyclerView.setAdapter(tripListAdapter);

        // The grid divider is added only on tablets, the same case in which getLayoutManager
        // builds the two-span grid.
        if (getResources().getBoolean(R.bool.tablet)) {
            int size = getResources().getDimensionPixelSize(R.dimen.fr_main_list_divider);
            GridDivider gridDivider = new GridDivider(size);
            recyclerView.addItemDecoration(gridDivider);
        }
        // INVISIBLE hides the list but keeps its layout space. The list stays hidden until
        // updateRoutes sets it visible again.
        recyclerView.setVisibility(getDatabase().isEmpty() ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        RecyclerView.LayoutManager manager;
        if (isTablet()) {
            GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 2);
            manager = gridManager;
            gridManager.setSpanSizeLookup(spanSizeLookup);
        } else {
            manager = new LinearLayoutManager(getActivity());
        }
        return manager;
    }

    private TripListAdapter getTripListAdapter() {
        RealmResults<Route> routes = getDatabase(true)
                .where(Route.class)
                .equalTo("deleted", false)
                .findAll();
        TripListAdapter adapter;
        // The span count is passed only when the manager really is a grid, so the adapter receives
        // 2 on tablets; every other case uses the constructor without a column count.
        if (isTablet() && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            adapter = new TripListAdapter(getActivity(), routes, this, layoutManager.getSpanCount());
        } else {
            adapter = new TripListAdapter(getActivity(), routes, this);
        }
        return adapter;
    }

    private boolean isTablet() {
        return getResources().getBoolean(R.bool.tablet);
    }

    @Override
    public void OnItemClick(View v, int position) {
        // Each item view must carry its route id as its tag, in a form that Long.parseLong
        // accepts, such as "42".
        routeClickListener.onRouteClicked(Long.parseLong(v.getTag().toString()));
    }

    public void updateRoutes() {
        // Before onCreateView and after the view is destroyed, recyclerView and tripListAdapter
        // are unusable, so the call is skipped.
        if (getView() != null) {
            // The list is made visible on every update, whatever number of routes the query
            // returns.
            recyclerView.setVisibility(View.VISIBLE);
            RealmResults<Route> routes = getDatabase(true)
                    .where(Route.class)
                    .equalTo("deleted", false)
                    .findAll();
            tripListAdapter.update(routes);
        }
    }
}
