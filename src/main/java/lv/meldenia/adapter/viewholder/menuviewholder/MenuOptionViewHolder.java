/*
 * Holder for a menu option row bound from an Info entry, or a language entry when no Info is
 * given. The item view tag carries the entry's code, and clicks report the row's layout position
 * to the listener.
 */
package lv.meldenia.adapter.viewholder.menuviewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.MenuViewHolder;
import lv.meldenia.interfaces.OnItemClickListener;
import lv.meldenia.model.Info;
import lv.meldenia.singleton.Settings;

public class MenuOptionViewHolder extends MenuViewHolder implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private ImageView logo;
    private TextView title;

    public MenuOptionViewHolder(View itemView, OnItemClickListener onItemClickListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        this.title = (TextView) itemView.findViewById(R.id.tv_title);
        this.logo = (ImageView) itemView.findViewById(R.id.iv_logo);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        this.onItemClickListener.OnItemClick(v, getLayoutPosition());
    }

    public void update(Context ctx, Info info) {
        // A null info stands for the language row: its tag is null and its title comes from a
        // string resource, not from data.
        if (info == null) {
            itemView.setTag(null);
            title.setText(ctx.getString(R.string.menu_title_language));
        } else {
            // The code tag lets the clicked view identify which info entry was chosen.
            itemView.setTag(info.getCode());
            title.setText(info.getName(Settings.getInstance().getLanguage()));
        }

        // The logo shows only for the one info code checked here; a non-null info must have a
        // non-null code, or equals throws.
        logo.setVisibility(info != null && info.getCode().equals("PAR_PATRONU") ? View.VISIBLE : View.GONE);
    }

}
