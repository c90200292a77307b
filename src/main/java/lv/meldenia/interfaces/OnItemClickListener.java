/*
 * Callback contract reporting which view and list position the user clicked.
 */
package lv.meldenia.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void OnItemClick(View view, int position);
}
