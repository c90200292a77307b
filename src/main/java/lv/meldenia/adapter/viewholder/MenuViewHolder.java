/*
 * Base holder type for menu rows; it adds nothing to RecyclerView.ViewHolder.
 */
package lv.meldenia.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MenuViewHolder extends RecyclerView.ViewHolder {

    public MenuViewHolder(View itemView) {
        super(itemView);
    }
}
