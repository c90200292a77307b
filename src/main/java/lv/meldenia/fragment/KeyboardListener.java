package lv.meldenia.fragment;

import android.view.View;

/**
 * Implemented by the host to show and hide the soft keyboard for a given view.
 */
public interface KeyboardListener {
    void showKeyboard(View focusedView, boolean runnable);
    void hideKeyboard(View focusedView, boolean runnable);
    View getFocusedView();
}
