/*
 * Base holder that TripListAdapter uses for footer rows and as the supertype of route rows.
 */
package lv.meldenia.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

}
