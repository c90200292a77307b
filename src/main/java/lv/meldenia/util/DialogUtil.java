package lv.meldenia.util;

import android.app.Dialog;

/**
 * Dialog utils.
 */
public class DialogUtil {
    /**
     * @return <code>true</code> if <code>dialog</code> exists <code>&&</code> is showing, else <code>false</code>
     */
    public static boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Dismisses <code>dialog</code> only if <code>dialog != null && dialog.isShowing()</code>.
     */
    public static void dismiss(Dialog dialog) {
        // A null or already hidden dialog is silently ignored.
        if (isShowing(dialog))
            dialog.dismiss();
    }

    /**
     * Dismisses all the <code>dialogs</code> that exist && are showing.
     */
    public static void dismissAll(Dialog... dialogs) {
        // A null array is a no-op, and null entries are skipped by isShowing.
        if (dialogs != null)
            for (Dialog dialog : dialogs)
                if (isShowing(dialog)) {
                    dialog.dismiss();
                }
    }
}
