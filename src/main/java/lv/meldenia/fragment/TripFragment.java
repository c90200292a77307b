/*
 * Shows one route, read from the database by the id argument, as a list from TripAdapter, in two
 * staggered columns on tablets and one column otherwise. Clicks open the route screen with the
 * route id and a starting id from the clicked view's tag, or -1 for the start button or an
 * untagged view.
 */
package lv.meldenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lv.meldenia.R;
import lv.meldenia.RouteActivity;
import lv.meldenia.adapter.recyclerview.TripAdapter;
import lv.meldenia.base.BaseFragment;
import lv.meldenia.interfaces.OnItemClickListener;
import lv.meldenia.model.Route;

public class TripFragment extends BaseFragment implements OnItemClickListener {

    /**
     * With an empty bundle getRouteId falls back to 0.
     */
    public static TripFragment newInstance() {
        return newInstance(new Bundle());
    }

    /**
     * The bundle is expected to carry the route id under "id"; a null bundle is rejected.
     */
    public static TripFragment newInstance(Bundle b) {
        if (b == null) {
            throw new IllegalArgumentException("Bundle can not be null");
        }

        TripFragment tripFragment = new TripFragment();
        tripFragment.setArguments(b);

        return tripFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip, container, false);

        Route route = getDatabase().where(Route.class).equalTo("id", getRouteId()).findFirst();

        TripAdapter tripAdapter = new TripAdapter(getActivity(), getDatabase(), route, this);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        // The tablet flag comes from a boolean resource, so the column count follows the device's
        // resource configuration.
        if (getResources().getBoolean(R.bool.tablet)) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        recyclerView.setAdapter(tripAdapter);

        return view;
    }

    /**
     * Returns 0 when the argument is missing.
     */
    private long getRouteId() {
        return getArguments().getLong("id", 0L);
    }

    @Override
    public void OnItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.btn_start:
                // -1 is passed as the starting id when no particular item was chosen.
                startRoute(-1);
                break;
            default:
                if (view.getTag() == null) {
                    startRoute(-1);
                } else {
                    // The tag's text is parsed as a long; a tag that is not a number throws
                    // NumberFormatException.
                    startRoute(Long.parseLong(view.getTag().toString()));
                }
                break;
        }
    }

    /**
     * Starts RouteActivity with this fragment's route id and the given starting id.
     */
    public void startRoute(long startingId) {
        Intent intent = new Intent(getActivity(), RouteActivity.class);
        intent.putExtra("id", getRouteId());
        intent.putExtra("startingId", startingId);
        startActivity(intent);
    }
}
