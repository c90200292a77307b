package lv.meldenia.util;

import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Text/resource helper functions.
 */
public class TextUtil {
    private static final String TAG = TextUtil.class.getSimpleName();

    public static String getEncodedUrl(String unencoded) {
        String encoded = null;

        try {
            URL url = new URL(unencoded);
            // The multi-argument URI constructor quotes illegal characters in each component, e.g.
            // a space in the path becomes %20.
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
            encoded = uri.toString();

        } catch (MalformedURLException | URISyntaxException mue) {
            // A malformed URL makes this return null.
            DLog.printStackTrace(TAG, mue);
        }

        return encoded;
    }

    public static CharSequence trimWhitespaces(CharSequence value) {
        return trimTrailingWhitespaces(trimLeadingWhitespaces(value));
    }

    public static CharSequence trimTrailingWhitespaces(CharSequence value) {
        // Removes one character per pass, building a new subsequence each time.
        while (!TextUtils.isEmpty(value) && Character.isWhitespace(value.charAt(value.length() - 1))) {
            value = value.subSequence(0, value.length() - 1);
        }

        return value;
    }

    public static CharSequence trimLeadingWhitespaces(CharSequence value) {
        while (!TextUtils.isEmpty(value) && Character.isWhitespace(value.charAt(0))) {
            value = value.subSequence(1, value.length());
        }

        return value;
    }

    /**
     * Shrinks the text size of <code>textView</code> until the text fits the available width.
     *
     * @param addExtra halves the available width
     */
    public static void fitText(TextView textView, int maxWidth, boolean addExtra) {
        // Padding is subtracted first, then addExtra halves what is left, e.g. 600 - 20 - 20 =
        // 560, halved to 280.
        int max = maxWidth - textView.getPaddingRight() - textView.getPaddingLeft();

        if (addExtra) {
            max = max / 2;
        }

        String text = textView.getText().toString();
        TextPaint paint = textView.getPaint();

        DLog.v(TAG, "Max width: " + max);
        DLog.v(TAG, "Size (old): " + paint.getTextSize());
        DLog.v(TAG, "Size (measured): " + paint.measureText(text));
        // The text must measure under max - 100 px, a fixed 100 px margin. The size drops 2 px per
        // pass and stops at 2 px, so a max of 100 or less, or text that cannot fit, ends the loop.
        while ((int) paint.measureText(text) >= (max - 100) && paint.getTextSize() > 2) {
            DLog.v(TAG, "Size (measured): " + paint.measureText(text));
            paint.setTextSize(paint.getTextSize() - 2);
        }

        DLog.v(TAG, "Size (new): " + paint.getTextSize());
        // The paint size is in pixels, so it is set with COMPLEX_UNIT_PX to avoid being scaled
        // again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
    }

    /**
     * Default is {@link #fitText(TextView, int, boolean)} with <code>addExtra == false</code>.
     */
    public static void fitText(TextView textView, int maxWidth) {
        fitText(textView, maxWidth, false);
    }

    /**
     * Will clear the text for comparison purposes.
     * Replaces Latvian letters with diacritics by their plain Latin counterparts.
     */
    public static String normalizeText(String value) {
        if (!TextUtils.isEmpty(value)) {
            // Only the listed Latvian letters are replaced; other accented characters are kept.
            value = value.replace("Ā", "A").replace("ā", "a")
                    .replace("Č", "C").replace("č", "c")
                    .replace("Ē", "E").replace("ē", "e")
                    .replace("Ģ", "G").replace("ģ", "g")
                    .replace("Ī", "I").replace("ī", "i")
                    .replace("Ķ", "K").replace("ķ", "k")
                    .replace("Ļ", "L").replace("ļ", "l")
                    .replace("Ņ", "N").replace("ņ", "n")
                    .replace("Š", "S").replace("š", "s")
                    .replace("Ū", "U").replace("ū", "u")
                    .replace("Ž", "Z").replace("ž", "z");
        }

        return value;
    }

    /**
     * Extracts the parts enclosed between <code>left</code> and <code>right</code>.
     *
     * @param text  for the splitting of the text
     * @param left  start tag
     * @param right end tag
     * @return splitted text (in circumstances with break separators the returnable will have the breaks optimized out) (or empty)
     */
    public static ArrayList<String> split(String text, String left, String right) {
        ArrayList<String> result = new ArrayList<>();

        if (!TextUtils.isEmpty(text)) {
            boolean matched = false;

            int start;
            int end;
            // Each pass takes the first left and the first right after it; a right before the
            // first left is left in the text.
            while ((start = text.indexOf(left)) >= 0
                    && (end = text.indexOf(right, start + left.length())) >= 0) {
                matched = true;

                // Iegūst iekavās esošo frāzi
                String subtxt = text.substring(start + left.length(), end);

                // Split the enclosed phrase on line breaks, dropping empty parts
                if (subtxt.contains("<br />")) {
                    String[] parts = subtxt.split("<br />");
                    addSplittedParts(result, parts);

                } else if (subtxt.contains("<br/>")) {
                    String[] parts = subtxt.split("<br/>");
                    addSplittedParts(result, parts);

                } else if (subtxt.contains("<br>")) {
                    String[] parts = subtxt.split("<br>");
                    addSplittedParts(result, parts);

                } else {
                    result.add(subtxt);
                }

                // Removes every copy of this enclosed block, so repeated identical blocks are
                // added only once.
                text = text.replace(left + subtxt + right, "");
            }

            // No enclosed parts: keep the whole text
            if (!matched) {
                // With no enclosed parts, the whole text is returned as a single element; an empty
                // text gives an empty list.
                result.add(text);
            }
        }

        return result;
    }

    /**
     * Only adds non null && non empty strings.
     *
     * @param result      current set of {@link String}s to come back
     * @param splitString further set of {@link String}s to add.
     */
    private static void addSplittedParts(ArrayList<String> result, String[] splitString) {
        for (String string : splitString) {
            if (!TextUtils.isEmpty(string)) {
                result.add(string);
            }
        }
    }
}
