package lv.meldenia.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * {@link android.content.Intent} utils.
 */
public class IntentUtil {

    public static void startViewIntent(Context ctx, String url) {
        Intent intent = newViewIntent(url);

        // Without this check, startActivity throws ActivityNotFoundException when no app handles
        // the URL; the call is then silently skipped.
        if (IntentUtil.isResolvableIntent(ctx, intent)) {
            ctx.startActivity(intent);
        }
    }

    public static Intent newViewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not validate, so a malformed URL only shows up as an intent that does not
        // resolve.
        intent.setData(Uri.parse(url));

        return intent;
    }

    /**
     * @param intent intent to check
     * @return <code>true</code> if intent is valid && can be started without an exception, else <code>false</code>.
     */
    public static boolean isResolvableIntent(@NonNull Context ctx, Intent intent) {
        return intent != null && intent.resolveActivity(ctx.getPackageManager()) != null;
    }
}
