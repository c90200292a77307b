/*
 * Holder for a main menu row that shows a title with an icon to its left and reports clicks with
 * its layout position.
 */
package lv.meldenia.adapter.viewholder.menuviewholder;

import android.view.View;
import android.widget.TextView;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.MenuViewHolder;
import lv.meldenia.interfaces.OnItemClickListener;

public class MenuMainViewHolder extends MenuViewHolder implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private TextView title;

    public MenuMainViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        this.title = (TextView) itemView.findViewById(R.id.tv_title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        this.onItemClickListener.OnItemClick(v, getLayoutPosition());
    }

    public void update(String titleText, int icon) {
        title.setText(titleText);
        // Zero for the top, right and bottom slots means no drawable there, so only the left icon
        // shows.
        title.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }

}
