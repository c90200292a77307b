/*
 * Holder for a menu row that shows two Info texts, for weekdays and for the weekend, each
 * converted from HTML and trimmed. The row title comes from the entries' names, with the weekend
 * name taking precedence.
 */
package lv.meldenia.adapter.viewholder.menuviewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.MenuViewHolder;
import lv.meldenia.model.Info;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.TextUtil;

public class MenuWorkingDaysViewHolder extends MenuViewHolder {
    private TextView days, weekend, title;

    public MenuWorkingDaysViewHolder(View itemView) {
        super(itemView);
        this.days = (TextView) itemView.findViewById(R.id.tv_days);
        this.weekend = (TextView) itemView.findViewById(R.id.tv_weekend);
        this.title = (TextView) itemView.findViewById(R.id.tv_title);
    }

    /**
     * Both infos must be non-null, since each is read without a check.
     */
    public void update(Info d, Info w) {
        final String lang = Settings.getInstance().getLanguage();
        // The stored text is HTML, so it is parsed to styled text and then passed through
        // TextUtil.trimWhitespaces.
        days.setText(TextUtil.trimWhitespaces(Html.fromHtml(d.getText(lang))));
        weekend.setText(TextUtil.trimWhitespaces(Html.fromHtml(w.getText(lang))));

        // Names are applied in order, so a non-empty weekend name overwrites the weekday one; if
        // both are empty the title keeps its previous text.
        String name = d.getName(Settings.getInstance().getLanguage());
        if (!TextUtils.isEmpty(name)) {
            title.setText(name);
        }

        name = w.getName(Settings.getInstance().getLanguage());
        if (!TextUtils.isEmpty(name)) {
            title.setText(name);
        }
    }

}
