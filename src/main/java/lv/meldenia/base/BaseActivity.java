/*
 * Base for every activity. Before the view is created it applies the saved language and, if the
 * subclass asks for it, fullscreen mode, and it wraps the context for Calligraphy fonts. Each
 * instance owns a main-thread Handler and a Realm instance that is opened lazily, and both are
 * released in onDestroy. Activities coordinate through a local FINISH broadcast:
 * sendFinishBroadcast makes every other registered BaseActivity whose class differs from the
 * sender's close itself.
 */
package lv.meldenia.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import io.realm.Realm;

import lv.meldenia.app.Key;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.DLog;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {
    private Realm realm;
    private Handler handler;

    private static final String ACTION_FINISH = "lv.meldenia.intent.action.FINISH";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate, so the view and resources created after it already use
        // the saved language.
        Settings.getInstance().setLanguage(this, Settings.getInstance().getLanguage());

        // Window features must be requested before any content view is set, so this check comes
        // before super.onCreate and before any setContentView in a subclass.
        if (isFullscreen()){
            setFullscreen();
        }

        super.onCreate(savedInstanceState);

        logExtras();

        // Each instance registers here and unregisters in onDestroy, so only live activities
        // receive the FINISH broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH));
        // The handler is created only here, so the postRunnable and removeRunnable methods must
        // not be called before onCreate.
        handler = new Handler();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        // Pending callbacks are dropped so that none of them run against a destroyed activity.
        removeRunnables();
        super.onDestroy();
        // The database is closed last; a later getDatabase call would open a new instance.
        closeDatabase();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // Finishes every activity except the one that sent the broadcast
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Activities are matched by full class name, so every instance of the sender's class
            // stays open, not only the sender itself. If extras are present but CLASS is missing,
            // the empty default never matches, and the activity finishes.
            if (intent.getAction().equals(ACTION_FINISH) && intent.getExtras() != null && !intent.getExtras().getString(Key.CLASS, "").equals(BaseActivity.this.getClass().getName())){
                finish();
            }
        }
    };

    public void setFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void logExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            DLog.v(getClass().getSimpleName(), getIntent().getExtras().toString());
        }
    }

    public void sendFinishBroadcast(){
        Intent intent = new Intent(ACTION_FINISH);
        intent.putExtra(Key.CLASS, getClass().getName());
        // The synchronous send calls every receiver before it returns, so the other activities
        // have already called finish() when this method returns.
        LocalBroadcastManager.getInstance(this).sendBroadcastSync(intent);
    }

    public void postRunnable(Runnable runnable){
        postRunnable(runnable, 0);
    }

    /**
     * A delay of zero or less is posted to run as soon as possible, so negative delays act like
     * zero.
     */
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
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }


    public Realm getDatabase() {
        return getDatabase(false);
    }

    /**
     * The instance is opened on first use with auto-refresh turned off, so query results stay
     * fixed until a later call passes refresh=true. That refresh is skipped while a write
     * transaction is open.
     */
    public Realm getDatabase(boolean refresh) {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
            realm.setAutoRefresh(false);
        }

        if (refresh && !realm.isInTransaction())
            realm.refresh();

        return realm;
    }

    public void closeDatabase() {
        if (realm != null) {
            // realm is set to null after closing, so the next getDatabase call opens a new
            // instance instead of returning a closed one.
            realm.close();
            realm = null;
        }
    }

    public abstract boolean isFullscreen();
}
