/*
 * Indents the first `lines` lines of the text it spans by `margin` pixels and leaves later lines
 * unindented, so text can run beside a block of a given height. calculateLines turns that pixel
 * height into a line count from the TextView's font spacing. getText and setText set margin and
 * lines and then attach this one instance to the whole text, so a later call on the same instance
 * changes the values it reports for every text it spans.
 */
package lv.meldenia.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import lv.meldenia.util.DLog;

public class FloatLeadingMarginSpan2 implements LeadingMarginSpan.LeadingMarginSpan2 {

    private int lines, margin;

    public FloatLeadingMarginSpan2() {
    }

    public FloatLeadingMarginSpan2(int lines, int margin) {
        this.lines = lines;
        this.margin = margin;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    /**
     * Draws nothing, so the margin is left as empty space.
     */
    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {

    }

    @Override
    public int getLeadingMargin(boolean first) {
        DLog.v("Test", first + "/" + margin + "/" + lines);
        // first is true for the lines counted by getLeadingMarginLineCount, and only those lines
        // get the margin.
        return first ? margin : 0;
    }

    @Override
    public int getLeadingMarginLineCount() {
        return lines;
    }

    public void calculateLines(TextView textView, int height) {
        float multiplier = 1;
        float spacing = textView.getPaint().getFontSpacing();
        // The line spacing getters exist from API 16; older versions use the bare font spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            multiplier = textView.getLineSpacingMultiplier();
            spacing += textView.getLineSpacingExtra();
        }
        // Rounds to the nearest line count: height 100 with font spacing 20, multiplier 1 and no
        // extra gives 5 lines, and height 110 gives 5.5, which rounds to 6.
        lines = (int) (height / (multiplier * spacing) + 0.5f);
    }

    public SpannableString getText(TextView textView, CharSequence text, int margin, int height) {
        this.margin = margin;
        calculateLines(textView, height);
        return getText(text);
    }

    public SpannableString getText(CharSequence text) {
        final SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(this, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void setText(TextView textView, CharSequence text, int margin, int height) {
        textView.setText(getText(textView, text, margin, height));
    }
}
