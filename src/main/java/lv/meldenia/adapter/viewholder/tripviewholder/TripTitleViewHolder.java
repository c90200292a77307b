/*
 * Fills a route's header row with its name, its length and its number of objects. A singular or
 * plural string is chosen for the count. In a staggered grid the row is made to span all columns.
 */
package lv.meldenia.adapter.viewholder.tripviewholder;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.TripViewHolder;
import lv.meldenia.model.Route;
import lv.meldenia.singleton.Settings;

public class TripTitleViewHolder extends TripViewHolder {
    
    private TextView title;
    private TextView time;
    private TextView count;
    
    public TripTitleViewHolder(final View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.tv_title);
        time = (TextView) itemView.findViewById(R.id.tv_time);
        count = (TextView) itemView.findViewById(R.id.tv_count);
    }
    
    public void update(final Context ctx, final Route r) {
        String lang = Settings.getInstance().getLanguage();
        title.setText(r.getName(lang));
        time.setText(r.getLength());
        // Latvian uses the singular form for counts ending in 1, except 11
        if (String.valueOf(r.getCount()).endsWith("1") && r.getCount() != 11
                && Settings.getInstance().getLanguage().equals("lv")) {
            // In Latvian, counts of 1, 21 or 111 take the singular resource, while 11, 12 or any
            // count in another language take the plural; the count is passed to the format as a
            // string.
            count.setText(String.format(ctx.getString(R.string.item_trip_title_object), "" + r.getCount()));
        } else {
            count.setText(String.format(ctx.getString(R.string.item_trip_title_objects), "" + r.getCount()));
        }
        // Only staggered-grid params have a full-span flag, and setLayoutParams reapplies the
        // changed object.
        if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            lp.setFullSpan(true);
            itemView.setLayoutParams(lp);
        }
    }
}
