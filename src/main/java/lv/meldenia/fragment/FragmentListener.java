/*
 * Host callbacks: a fragment resumed, show a fragment, or go home.
 */
package lv.meldenia.fragment;

import lv.meldenia.base.BaseFragment;

public interface FragmentListener {
    void onResume(BaseFragment fragment);
    void showFragment(BaseFragment fragment, boolean addToBackStack, boolean popBack);
    void goHome();
}
