/*
 * Holds a list footer row that only wraps its view and binds no data.
 */
package lv.meldenia.adapter.viewholder.viewholder;

import android.view.View;

import lv.meldenia.adapter.viewholder.ViewHolder;

public class FooterViewHolder extends ViewHolder {
    public FooterViewHolder(final View itemView) {
        super(itemView);
    }
}
