/*
 * Base fragment that reports to a host activity, which must implement FragmentListener. On every
 * resume it tells the host which fragment is active. Like BaseActivity, it owns a main-thread
 * Handler and a Realm instance opened lazily, but both are released in onDestroyView, so they last
 * only as long as the fragment's view.
 */
package lv.meldenia.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import io.realm.Realm;

import lv.meldenia.fragment.FragmentListener;
import lv.meldenia.util.DLog;

public class BaseFragment extends Fragment {
    public FragmentListener fragmentListener;
    private Handler handler;
    private Realm realm;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host context does not implement
        // FragmentListener.
        fragmentListener = (FragmentListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logArguments();

        handler = new Handler();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The host is told about this fragment each time the fragment resumes, not only the first
        // time.
        fragmentListener.onResume(this);
    }

    @Override
    public void onDestroyView() {
        // Callbacks and the database are released together with the view. If the view is created
        // again, getDatabase opens a new instance.
        removeRunnables();
        super.onDestroyView();
        closeDatabase();
    }

    public void postRunnable(Runnable runnable){
        postRunnable(runnable, 0);
    }

    public void postRunnable(Runnable runnable, long delay){
        if (delay <= 0)
            handler.post(runnable);
        else
            handler.postDelayed(runnable, delay);
    }

    public void removeRunnable(Runnable runnable){
        handler.removeCallbacks(runnable);
    }

    public void removeRunnables(){
        handler.removeCallbacksAndMessages(null);
    }

    public String getName(){
        // The full class name has the same form as the fragment names MenuActivity puts into
        // Key.CLASS.
        return getClass().getName();
    }

    private void logArguments() {
        if (getArguments() != null)
            DLog.v(getClass().getSimpleName(), getArguments().toString());
    }


    public Realm getDatabase() {
        return getDatabase(false);
    }

    public Realm getDatabase(boolean refresh) {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
            realm.setAutoRefresh(false);
            // Unlike BaseActivity, a newly opened instance is refreshed at once. This means the
            // first query sees the latest committed data even when refresh is false.
            realm.refresh();
        }

        if (refresh && !realm.isInTransaction())
            realm.refresh();

        return realm;
    }

    public void closeDatabase() {
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
