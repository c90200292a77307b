/*
 * Shows a route's description. The text for the current language is parsed as HTML, its whitespace
 * is trimmed by TextUtil, and the result is set on the text view. In a staggered grid the row is
 * stretched across all columns.
 */
package lv.meldenia.adapter.viewholder.tripviewholder;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.TripViewHolder;
import lv.meldenia.model.Route;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.TextUtil;

public class TripTextViewHolder extends TripViewHolder {
    
    private TextView text;
    
    public TripTextViewHolder(final View itemView) {
        super(itemView);
        text = ((TextView) itemView.findViewById(R.id.tv_text));
    }
    
    public void update(final Route r) {
        // Html.fromHtml turns markup into styled text, so tags show as formatting rather than as
        // literal characters.
        text.setText(TextUtil.trimWhitespaces(Html.fromHtml(r.getText(Settings.getInstance().getLanguage()))));
        if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            lp.setFullSpan(true);
            itemView.setLayoutParams(lp);
        }
    }
}
