/*
 * Drives the app for the tests. A Host keeps its own back stack of activity controllers, and
 * step() is the loop that makes things happen: it advances the main looper by the real time that
 * has passed and draws the top window. It also turns the intents the shadow application recorded
 * into new stack entries, and pops finished entries while handing back results and resuming the
 * entry beneath. Static helpers start the HTTP server, aim the JVM proxy at it and open Realm for
 * reads. tap, back, idle and until all run step, so posted work, timers and newly started
 * activities take effect before the next assertion.
 */
package lv.meldenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import io.realm.Realm;

import lv.meldenia.app.App;
import lv.meldenia.dialog.DownloadDialog;
import lv.meldenia.model.Route;
import lv.meldenia.player.MediaPlaybackService;
import lv.meldenia.singleton.Network;
import lv.meldenia.singleton.Settings;

import museum.ContentServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Android's part, as the device would play it: creates App from the manifest as a new process,
 * launches the launcher activity, keeps the main looper running in real time, starts the
 * activities the app starts (reusing one for REORDER_TO_FRONT or CLEAR_TOP), hands results back,
 * closes finished ones, binds the app's service with its own binder and gives the audio player
 * media info.
 */
public class Host {
    /**
     * The Robolectric application, already created from the manifest, cast to the app's own class.
     */
    public final App app;
    /**
     * Created once per Host and returned to every bindService call for MediaPlaybackService.
     */
    public final MediaPlaybackService service;
    /**
     * The last element is the top activity. Each entry's controller is destroyed when the entry
     * leaves the list.
     */
    private final List<Entry> stack = new ArrayList<>();
    /** Intents the app handed to the system or other apps. */
    public final List<Intent> external = new ArrayList<>();
    /**
     * The wall time of the previous step, so each step advances the looper by the time elapsed
     * since then.
     */
    private long clock = System.currentTimeMillis();

    /**
     * One activity on the back stack, together with what is needed to return its result.
     */
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * The entry that was on top when this one started. A result only goes back to it while it
         * is still on the stack.
         */
        final Entry from;
        /**
         * -1 when the activity was not started for a result. Results are delivered only for values
         * of 0 and above.
         */
        final int requestCode;
        /**
         * Records whether pause and stop have run, so cover and uncover never repeat a lifecycle
         * transition.
         */
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, Entry from, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.from = from;
            this.requestCode = requestCode;
        }
    }

    /**
     * A relative path, resolved against the working directory of the test run.
     */
    public static final File SAMPLE = new File("stubs/server/data");
    /**
     * Started lazily by downloaded() and never stopped here, so every later downloaded() call
     * reuses the same server.
     */
    private static HttpServer sample;

    /** Starts the content server stand-in on a free port and points the JVM's proxy at it. */
    public static HttpServer serve(File data) throws Exception {
        // Port 0 lets the operating system choose a free port, and point() reads the real one back
        // from the server address.
        return point(ContentServer.start(0, data));
    }

    public static HttpServer point(HttpServer server) {
        // With http.proxyHost and http.proxyPort set, plain-http connections go to this local
        // server whatever host their URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** The app after a first start on the sample data: language chosen, then everything downloaded. */
    public static Host downloaded(String languageButton) throws Exception {
        // The shared server is reused but pointed at again, because an earlier test may have aimed
        // the proxy at another server.
        point(sample == null ? sample = serve(SAMPLE) : sample);
        Host host = firstStart(languageButton);
        host.tap("btn_positive");
        // The result of until is ignored. If the download has not finished within 30 s, the host
        // is returned anyway and the caller's assertions fail instead.
        host.until(() -> query(realm -> realm.where(Route.class).equalTo("available", false).findAll().isEmpty())
                && host.top() instanceof MainActivity && host.dialog() == null);
        return host;
    }

    /** A first start: the language is chosen, and the initial download ends in a dialog. */
    public static Host firstStart(String languageButton) {
        // The constructor runs restart(), so App starts afresh before the launcher activity opens.
        Host host = new Host();
        host.launch();
        host.until(() -> host.top() instanceof LanguageActivity);
        host.tap(languageButton);
        host.until(() -> host.dialog() instanceof DownloadDialog);
        return host;
    }

    /** Reads the app's database as the app does. */
    public static <T> T query(Function<Realm, T> query) {
        // Realm instances are reference-counted per thread. While an activity keeps the database
        // open, closing this one does not invalidate the managed objects the query returns.
        Realm realm = Realm.getDefaultInstance();
        try {
            return query.apply(realm);
        } finally {
            realm.close();
        }
    }

    /** The fragment of the given class shown by the top activity. */
    public <T extends Fragment> T fragment(Class<T> clazz) {
        // Only visible fragments count. The cast requires the top activity to be a
        // FragmentActivity.
        for (Fragment fragment : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            if (clazz.isInstance(fragment) && fragment.isVisible()) {
                return clazz.cast(fragment);
            }
        }
        return null;
    }

    public <T extends View> T view(String name) {
        // getIdentifier returns 0 for an unknown name, and the lookups below then yield null.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        // The showing dialog is searched first, so an id present in both the dialog and the
        // activity resolves to the dialog's view.
        View view = dialog() != null ? dialog().findViewById(id) : null;
        // The cast is unchecked; a wrong target type fails in the caller at assignment.
        return (T) (view != null ? view : top().findViewById(id));
    }

    public Host() {
        // Robolectric has already run App.onCreate once, and restart() runs it again after
        // clearing the singletons.
        app = (App) RuntimeEnvironment.getApplication();
        restart();
        service = Robolectric.buildService(MediaPlaybackService.class).create().get();
        // From now on, bindService for this component name hands out this service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaPlaybackService.class), service.onBind(null));
        // Every media source reports a duration of 10000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /** The process starts anew: its singletons are cleared and App.onCreate runs again. */
    public void restart() {
        try {
            // Settings and Network each keep a static initialized flag. Setting it back to false
            // makes them behave as in a new process.
            for (Class<?> singleton : new Class<?>[]{Settings.class, Network.class}) {
                Field initialized = singleton.getDeclaredField("initialized");
                initialized.setAccessible(true);
                initialized.setBoolean(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The image loader is a process-wide singleton, so it is destroyed so that App.onCreate
        // can configure it again.
        ImageLoader.getInstance().destroy();
        app.onCreate();
    }

    /** The process dies: every activity is destroyed, which closes their databases. */
    public void kill() {
        // Goes from the top down. cover pauses and stops each activity before its controller is
        // destroyed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            cover(stack.get(i));
            stack.remove(i).controller.destroy();
        }
    }

    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity start(Intent intent) {
        // -1 and no starting entry, so nothing waits for a result.
        start(intent, null, -1);
        return top();
    }

    public Activity top() {
        // null on an empty stack, which view(), fragment() and tap() do not guard against.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** The dialog showing over the top activity, if any. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ShadowDialog keeps the latest dialog even after it is dismissed, so only a showing one
        // is returned.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Runs the main looper in real time for the given milliseconds. */
    public void idle(long millis) {
        // The do-while runs at least one step, even for 0 ms.
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds, for at most 30 s. */
    public boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        // The condition is tested before each step, so one that already holds returns true without
        // running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            step();
        }
        return true;
    }

    /** Taps a view of the top dialog or activity, by id name; "name:N" taps its Nth child. */
    public void tap(String name) {
        // For "recycler_view:1", index is 13, the view name is "recycler_view" and the position is
        // 1.
        int index = name.indexOf(':');
        View view = view(index < 0 ? name : name.substring(0, index));
        if (view == null) {
            throw new IllegalArgumentException("No view " + name + " on " + top());
        }
        if (index >= 0) {
            int position = Integer.parseInt(name.substring(index + 1));
            if (view instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) view;
                // Scrolling, then measuring and laying out at the current size, creates the holder
                // for the position at once. Without this, findViewHolderForAdapterPosition may
                // return null and throw below.
                list.scrollToPosition(position);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                view = list.findViewHolderForAdapterPosition(position).itemView;
            } else {
                // Any other ViewGroup taps its Nth direct child. A view that is not a ViewGroup
                // fails the cast.
                view = ((android.view.ViewGroup) view).getChildAt(position);
            }
        }
        view.performClick();
        // 300 ms of steps let the click's transitions and posted work finish before the caller
        // asserts.
        idle(300);
    }

    public void back() {
        top().onBackPressed();
        idle(300);
    }

    private void step() {
        try {
            // The 10 ms sleep lets real time pass, so the loop does not spin.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        long now = System.currentTimeMillis();
        // The advance is capped at 100 ms. If 250 ms passed since the last step, the looper moves
        // on only 100 ms, so its clock falls behind real time instead of jumping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(now - clock, 100)));
        clock = now;
        // The frame: drawing the screen lets views that scroll on it, like the drawer, move on.
        if (!stack.isEmpty() && top().getWindow().getDecorView().isDirty()) {
            View screen = top().getWindow().getDecorView();
            // Each size is at least 1 because createBitmap rejects a width or height of 0 before
            // the first layout.
            screen.draw(new Canvas(Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        }
        Intent intent;
        // Each call consumes one intent the app started, so every new activity since the last step
        // is handled once.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // The for-result record is taken from the current top, the only activity that could
            // have started it.
            ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null
                    : shadowOf(top()).getNextStartedActivityForResult();
            start(intent, stack.isEmpty() ? null : stack.get(stack.size() - 1),
                    forResult == null ? -1 : forResult.requestCode);
        }
        // Going downward keeps the indices still to be visited valid after a removal.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (activity.isFinishing()) {
                // Checked before the removal, because afterwards the size has changed.
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                // The result returns only when the finished activity was started for one and its
                // starter is still on the stack. It carries the original intent, result code and
                // data.
                if (entry.requestCode >= 0 && stack.contains(entry.from)) {
                    shadowOf(entry.from.controller.get()).receiveResult(entry.intent,
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                cover(entry);
                entry.controller.destroy();
                // Only removing the top entry brings the next one back to resumed.
                if (wasTop && !stack.isEmpty()) {
                    uncover(stack.get(stack.size() - 1));
                }
            }
        }
    }

    private void start(Intent intent, Entry from, int requestCode) {
        // An explicit component is used as is, and otherwise the package manager resolves the
        // intent.
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(app.getPackageManager());
        // Unresolved intents and intents for other packages are only recorded in external, for
        // tests to inspect.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            external.add(intent);
            return;
        }
        String className = component.getClassName();
        if ((intent.getFlags() & (Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry entry = stack.get(i);
                // The topmost matching instance that is not finishing is reused.
                if (entry.controller.get().getClass().getName().equals(className) && !entry.controller.get().isFinishing()) {
                    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                        // The entries above are finished from a copy of the sublist, and one step
                        // then pops them, delivering results and resuming entries down to this
                        // one.
                        for (Entry above : new ArrayList<>(stack.subList(i + 1, stack.size()))) {
                            above.controller.get().finish();
                        }
                        step();
                    }
                    // Example: with REORDER_TO_FRONT on [Main, Route] for Main, Route is stopped,
                    // Main moves to the top and receives the intent, and the stack becomes [Route,
                    // Main] with Main restarted.
                    cover(stack.get(stack.size() - 1));
                    stack.remove(entry);
                    stack.add(entry);
                    entry.controller.newIntent(intent);
                    uncover(entry);
                    return;
                }
            }
        }
        if (!stack.isEmpty()) {
            cover(stack.get(stack.size() - 1));
        }
        try {
            // asSubclass throws ClassCastException for a non-activity component.
            Class<? extends Activity> clazz = Class.forName(className).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(clazz, intent);
            // The entry is pushed before setup runs create, start and resume, so top() already
            // returns it during those callbacks.
            stack.add(new Entry(controller, intent, from, requestCode));
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void cover(Entry entry) {
        if (!entry.stopped) {
            // Pause comes before stop, as on a device.
            entry.controller.pause().stop();
            entry.stopped = true;
        }
    }

    private static void uncover(Entry entry) {
        if (entry.stopped) {
            // Restart, start and resume, mirroring what cover undid.
            entry.controller.restart().start().resume();
            entry.stopped = false;
        }
    }
}
