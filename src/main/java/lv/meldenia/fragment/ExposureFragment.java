/*
 * Shows the exposure list in a RecyclerView and opens ExposureActivity with the id of a tapped
 * item. onCreateView chooses the layout from the tablet resource flag. Tablets get a two-column
 * staggered grid with StaggeredDivider spacing and an adapter that is given the span count; other
 * devices get a single linear list. The adapter is kept in a field so updateExposures can reload
 * it from the database and refresh the no-data label, which it does only while the view exists.
 */
package lv.meldenia.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lv.meldenia.ExposureActivity;
import lv.meldenia.R;
import lv.meldenia.adapter.recyclerview.ExposureListAdapter;
import lv.meldenia.base.BaseFragment;
import lv.meldenia.interfaces.OnItemClickListener;

public class ExposureFragment extends BaseFragment implements OnItemClickListener{

    /**
     * Assigned only in onCreateView and null before that, which is why updateExposures checks
     * getView first.
     */
    private ExposureListAdapter exposureListAdapter;

    public static ExposureFragment newInstance() {
        return newInstance(new Bundle());
    }

    /**
     * A null bundle throws at once, and the no-argument overload passes an empty bundle, so
     * getArguments is never null for this fragment.
     */
    public static ExposureFragment newInstance(Bundle arguments){
        if (arguments == null) {
            throw new IllegalArgumentException("Bundle can not be null");
        }

        ExposureFragment exposureFragment = new ExposureFragment();
        exposureFragment.setArguments(arguments);

        return exposureFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exposure, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        if (getResources().getBoolean(R.bool.tablet)) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            int size = getResources().getDimensionPixelSize(R.dimen.fr_exposure_list_divider);
            StaggeredDivider divider = new StaggeredDivider(size);
            recyclerView.addItemDecoration(divider);
            // Only the grid adapter is also given the span count, 2 here.
            exposureListAdapter = new ExposureListAdapter(getActivity(), this.getDatabase(true), this,
                    layoutManager.getSpanCount());
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            exposureListAdapter = new ExposureListAdapter(getActivity(), this.getDatabase(true), this);
        }

        recyclerView.setAdapter(exposureListAdapter);

        // The empty-data label follows the item count, here and again in updateExposures.
        view.findViewById(R.id.tv_no_data).setVisibility(exposureListAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void OnItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), ExposureActivity.class);
        // The clicked view's tag must hold the exposure id as decimal text, because Long.parseLong
        // throws on anything else.
        intent.putExtra("id", Long.parseLong(view.getTag().toString()));
        startActivity(intent);
    }

    public void updateExposures(){
        // Skipped while there is no view, since the adapter field and the label only exist after
        // onCreateView.
        if (getView() != null) {
            exposureListAdapter.update(getDatabase(true), true);
            getView().findViewById(R.id.tv_no_data).setVisibility(exposureListAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Spaces grid items so that outer edges get a full size gap and inner edges get half on each
     * side, making two neighbours add up to one full size.
     */
    private class StaggeredDivider extends RecyclerView.ItemDecoration {

        private int size = 0;

        public StaggeredDivider(int size) {
            this.size = size;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int itemPosition = parent.getChildAdapterPosition(view);
            // Adapter position 0 receives no offset and is left out of the count.
            int itemCount = parent.getAdapter().getItemCount() - 1;

            // The cast relies on this decoration being added only to the staggered grid, as
            // onCreateView does.
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();

            // Example with size 16, 2 spans and 8 adapter items: adapter position 3 becomes index
            // 2 of 7. It is in the left column (left 16, right 8) and not in the first row (top
            // 8). The last row starts at 6, so it is not in the last row either (bottom 8).
            if (itemPosition != 0) {
                itemPosition = itemPosition - 1;
                boolean isLastRow = isLastRow(itemPosition, spanCount, itemCount);
                boolean isFirstRow = isFirstRow(itemPosition, spanCount);
                boolean isLastColumn = isLastColumn(itemPosition, spanCount);
                boolean isFirstColumn = isFirstColumn(itemPosition, spanCount);

                outRect.bottom = isLastRow ? size : size / 2;
                outRect.top = isFirstRow ? size : size / 2;
                outRect.right = isLastColumn ? size : size / 2;
                outRect.left = isFirstColumn ? size : size / 2;
            }
        }

        /**
         * Column tests take the index modulo the span count, so with 2 spans even indices count as
         * the first column and odd ones as the last.
         */
        private boolean isFirstColumn(int itemPosition, int spanCount) {
            return (itemPosition % spanCount) == 0;
        }

        private boolean isLastColumn(int itemPosition, int spanCount) {
            return ((itemPosition + 1) % spanCount) == 0;
        }

        /**
         * Indices below the span count, 0 and 1 for 2 spans, form the top row.
         */
        private boolean isFirstRow(int itemPosition, int spanCount) {
            return itemPosition < spanCount;
        }

        private boolean isLastRow(int itemPosition, int spanCount, int itemCount) {
            // The last row starts at itemCount minus the remainder. With 7 items and 2 spans, it
            // starts at 6; when itemCount divides evenly it is a full row, e.g. 6 and 7 of 8.
            return itemPosition >= (itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount));
        }
    }
}
