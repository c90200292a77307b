/*
 * Plain RecyclerView holder that only wraps the given item view, adding nothing.
 */
package lv.meldenia.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TripViewHolder extends RecyclerView.ViewHolder {

    public TripViewHolder(View itemView) {
        super(itemView);
    }
}
