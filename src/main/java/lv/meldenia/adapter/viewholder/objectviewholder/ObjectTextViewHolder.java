/*
 * Binds a plain description row whose whole item view is a TextView: HTML text is parsed and
 * trimmed, and the bottom padding depends on whether the row is last.
 */
package lv.meldenia.adapter.viewholder.objectviewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import lv.meldenia.R;
import lv.meldenia.adapter.viewholder.ObjectViewHolder;
import lv.meldenia.util.TextUtil;

public class ObjectTextViewHolder extends ObjectViewHolder {
    private TextView textView;

    public ObjectTextViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView;
    }

    public void update(String desc, boolean isLastRow) {
        // Null or empty text is set as it is, skipping HTML parsing.
        if (TextUtils.isEmpty(desc)) {
            textView.setText(desc);
        } else {
            textView.setText(TextUtil.trimWhitespaces(Html.fromHtml(desc)));
        }

        int paddingBottom = textView.getResources().getDimensionPixelOffset(R.dimen.fr_step_object_desc_padding);
        int paddingBottomSmall = textView.getResources().getDimensionPixelOffset(R.dimen.fr_step_object_desc_padding_small);
        // Rows other than the last get the smaller bottom padding.
        textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), !isLastRow ? paddingBottomSmall : paddingBottom);
    }
}
