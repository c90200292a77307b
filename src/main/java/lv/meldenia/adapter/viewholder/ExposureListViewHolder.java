package lv.meldenia.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Row of the exposure list; on its own it is the header, which spans all columns of a staggered
 * grid.
 */
public class ExposureListViewHolder extends RecyclerView.ViewHolder {

    public ExposureListViewHolder(View itemView) {
        super(itemView);
    }

    public void update() {
        if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            lp.setFullSpan(true);
            itemView.setLayoutParams(lp);
        }
    }
}
