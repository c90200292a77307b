package lv.meldenia.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

/**
 * {@link android.util.JsonReader} utils.
 */
public class JsonUtil {
    private static final String TAG = JsonUtil.class.getSimpleName();

    /**
     * Shortcut method for {@link #canRead(JsonReader, String, String, JsonToken)} when there are no tag or parenttag.
     *
     * @see #canRead(JsonReader, String, String, JsonToken) .
     */
    public static boolean canRead(@NonNull JsonReader reader, @NonNull JsonToken type) throws IOException {
        return canRead(reader, null, null, type);
    }

    /**
     * <p>Checks whether the next value of <code>reader</code> can be read as <code>type</code>.</p>
     * <p>- <code>false</code> if <code>type</code> is {@link JsonToken#NULL} or {@link JsonToken#END_DOCUMENT},
     * or the next token is {@link JsonToken#NULL};</p>
     * <p>- for {@link JsonToken#BEGIN_OBJECT} the next token must be the same;</p>
     * <p>- otherwise <code>tag</code> and <code>parent</code> must be non-empty and equal, and the next token
     * must equal <code>type</code>, or be a string or a number unless <code>type</code> is {@link JsonToken#BEGIN_ARRAY}.</p>
     *
     * @param reader source json reader
     * @param tag    tag within the parent's scope
     * @param parent containing tag
     * @param type   one of the json tokens to check
     * @return <code>true</code> if the value can be read, else false.
     */
    public static boolean canRead(@NonNull JsonReader reader, String tag, String parent, @NonNull JsonToken type) throws IOException {
        boolean ok = false;

        // Asking for NULL or END_DOCUMENT always gives false, and the reader is never peeked.
        if (type != JsonToken.NULL && type != JsonToken.END_DOCUMENT) {
            JsonToken readToken = reader.peek();
            // A JSON null is never readable as any type, and it is not consumed.
            if (readToken != JsonToken.NULL) {
                if (type == JsonToken.BEGIN_OBJECT) {
                    ok = (readToken == type);

                } else {
                    // Only for non-object types, tag and parent must match; an array must be an
                    // array, and a STRING or NUMBER token passes for any other requested type.
                    ok = !TextUtils.isEmpty(tag)
                            && !TextUtils.isEmpty(parent)
                            && tag.equals(parent)
                            && (
                            (type == JsonToken.BEGIN_ARRAY && type == readToken)
                                    || (type != JsonToken.BEGIN_ARRAY && (readToken == type || readToken == JsonToken.STRING || readToken == JsonToken.NUMBER))
                    );
                }
            }
        }

        return ok;
    }

    /**
     * Reads a boolean, a number (<code>1</code> means true) or a string (number or boolean text).
     * Any other value is skipped and gives <code>false</code>.
     *
     * @param in source json reader
     * @return read value
     * @throws IOException
     */
    public static boolean getBoolean(JsonReader in) throws IOException {
        // Every branch assigns value, so this initial true is never returned.
        boolean value = true;
        JsonToken token = in.peek();

        switch (token) {
            case BOOLEAN:
                value = in.nextBoolean();
                break;
            case NUMBER:
                // nextInt throws NumberFormatException on a fractional or out-of-range number,
                // such as 1.5; that exception is not caught here.
                int number = in.nextInt();
                // Only exactly 1 is true: 0, 2 and -1 all give false.
                value = number == 1;
                break;
            case STRING:
                String str = in.nextString();

                try {
                    value = Integer.parseInt(str) == 1;

                } catch (NumberFormatException nfe) {
                    DLog.printStackTrace(TAG, nfe);
                    // Non-numeric text falls back to Boolean.valueOf, which is true only for
                    // "true" in any case, so "yes" gives false.
                    value = Boolean.valueOf(str);
                }

                break;
            default:
                // Arrays, objects and nulls are consumed so the reader stays in step with the
                // document.
                in.skipValue();
                value = false;
                break;
        }

        return value;
    }
}
