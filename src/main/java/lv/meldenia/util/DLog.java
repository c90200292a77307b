package lv.meldenia.util;

import android.util.Log;

/**
 * Log wrapper used across the app: verbose and warning messages, and stack traces under a tag.
 */
public class DLog {

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void printStackTrace(String tag, Throwable throwable) {
        Log.w(tag, Log.getStackTraceString(throwable));
    }
}
