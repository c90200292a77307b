/*
 * Hosts the app's main screen: it swaps fragments in one container, keeps a single background
 * DownloadTask going, and opens routes whose files are present on disk. On create it checks
 * whether the Realm database is empty and shows the first fragment. It then flags routes whose
 * files already exist as available and tries to open the route with orderId 1. Each resume of the
 * activity or of a hosted fragment tries to start a download. The task reports back through
 * OnProgress, OnCompleted and onError, which drive the progress HUD, the error dialog, the menu
 * and fragment refresh, and a second attempt to open the first route. Dialog buttons and route
 * clicks restart the task for everything or for one route.
 */
package lv.meldenia;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.realm.RealmResults;

import java.io.File;
import java.util.List;
import java.util.Locale;

import lv.meldenia.api.task.DownloadTask;
import lv.meldenia.base.BaseFragment;
import lv.meldenia.base.activity.MenuActivity;
import lv.meldenia.custom.PhpMd5FileNameGenerator;
import lv.meldenia.dialog.DownloadDialog;
import lv.meldenia.fragment.ExposureFragment;
import lv.meldenia.fragment.FragmentListener;
import lv.meldenia.fragment.InfoFragment;
import lv.meldenia.fragment.LocationFragment;
import lv.meldenia.fragment.MainFragment;
import lv.meldenia.fragment.RouteClickListener;
import lv.meldenia.fragment.SearchFragment;
import lv.meldenia.fragment.TripFragment;
import lv.meldenia.model.CompareImage;
import lv.meldenia.model.Image;
import lv.meldenia.model.Item;
import lv.meldenia.model.Mark;
import lv.meldenia.model.Route;
import lv.meldenia.model.Sight;
import lv.meldenia.singleton.Network;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.AsyncTaskUtil;
import lv.meldenia.util.DLog;
import lv.meldenia.util.DialogUtil;

/**
 * Acts as the FragmentListener for its fragments, the RouteClickListener for route lists, and the
 * listener for the DownloadTask and its dialogs, so all of these callbacks meet in the fields
 * below.
 */
public class MainActivity extends MenuActivity implements FragmentListener, View.OnClickListener, DialogInterface.OnClickListener, DownloadTask.OnCompleteListener, RouteClickListener {
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Created on the first progress report and reused after that; dismissed in onDestroy.
     */
    private KProgressHUD hud;
    private DownloadDialog errorDialog;
    private DownloadDialog downloadDialog;
    /**
     * At most one task is kept: every start path first cancels the previous task and its tagged
     * network requests.
     */
    private DownloadTask downloadTask;
    /**
     * Set in onCreate from an empty database and updated by each task callback; while true the HUD
     * shows no label and the error dialog becomes a non-cancelable retry prompt.
     */
    private boolean initialDownload;
    private View logo;
    /**
     * Last route clicked; the download dialog's negative button downloads this route.
     */
    private long routeId;
    /**
     * Set once any route has been shown, so OnCompleted stops reopening the orderId 1 route.
     */
    private boolean routeOpen;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tb);
        // Zeroes insets and padding so the custom toolbar views reach the edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setPadding(0, 0, 0, 0);

        backButton = (ImageButton) toolbar.findViewById(R.id.ib_back);
        backButton.setOnClickListener(this);

        logo = toolbar.findViewById(R.id.iv_logo);
        if (logo != null) {
            logo.setOnClickListener(this);
        }
        // Read before any download starts; an empty database means the first download is the
        // initial one.
        initialDownload = getDatabase().isEmpty();

        showInitialFragment(savedInstanceState);
        // Runs before the first auto-open, so routes whose files are already on disk are flagged
        // available and open without a download.
        updateRouteAvailability();

        final Glide glide = Glide.get(MainActivity.this);
        // Glide's memory cache is cleared here on the main thread, while its disk cache must be
        // cleared off the main thread, hence the separate thread below.
        glide.clearMemory();

        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();

            }
        }).start();

        // Opens the route with orderId 1 at startup; if its files are missing this offers the
        // download dialog, and OnCompleted tries to open it again afterwards.
        Route route = getDatabase().where(Route.class).equalTo("orderId", 1).findFirst();
        if (route != null) {
            tryOpenRoute(route, true);
        }
    }

    @Override
    protected void onDestroy() {
        if (hud != null) {
            hud.dismiss();
        }

        // Tears down the UI and cancels the task and all pending requests before super, so no
        // callback reaches a destroyed activity.
        DialogUtil.dismissAll(errorDialog, downloadDialog);
        AsyncTaskUtil.cancel(downloadTask);
        Network.getInstance().cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DLog.v(TAG, "onNewIntent");
        // Lets a relaunch with extras switch the shown fragment while the activity instance is
        // reused.
        handleIntent(intent);
    }

    /**
     * Reads the "class" extra, shows the fragment it names and returns true when handled. Each
     * branch first closes the menu and clears the back stack. Main, Exposure and Search fragments
     * pass popBack true so an existing instance is reused. Location and Info fragments are always
     * built new with the "id" string extra. Any other value, or missing extras, returns false.
     */
    private boolean handleIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            // Defaults to empty, so a missing key matches no branch and the method returns false.
            String clazz = intent.getExtras().getString("class", "");
            if (clazz.equals(MainFragment.class.getName())) {
                closeMenu();
                goHome();
                showFragment(MainFragment.newInstance(), false, true);
                return true;
            } else if (clazz.equals(ExposureFragment.class.getName())) {
                closeMenu();
                goHome();
                showFragment(ExposureFragment.newInstance(), false, true);
                return true;
            } else if (clazz.equals(SearchFragment.class.getName())) {
                closeMenu();
                goHome();
                showFragment(SearchFragment.newInstance(), false, true);
                return true;
            } else if (clazz.equals(LocationFragment.class.getName())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", intent.getExtras().getString("id"));
                LocationFragment locationFragment = LocationFragment.newInstance(bundle);

                closeMenu();
                goHome();
                showFragment(locationFragment, false, false);
                return true;
            } else if (clazz.equals(InfoFragment.class.getName())) {
                Bundle bundle = new Bundle();
                bundle.putString("id", intent.getExtras().getString("id"));
                InfoFragment infoFragment = InfoFragment.newInstance(bundle);

                closeMenu();
                goHome();
                showFragment(infoFragment, false, false);

                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the activity checks for updates; startDownloadTask(boolean) decides
        // whether the check is skipped.
        startDownloadTask();
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    private void showInitialFragment(Bundle savedInstanceState) {
        // Only on a fresh start; after recreation the fragment manager restores its own fragments.
        if (savedInstanceState == null) {
            if (!handleIntent(getIntent())) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                MainFragment mainFragment = MainFragment.newInstance();
                // The tag check keeps a second MainFragment from being stacked.
                if (fragmentManager.findFragmentByTag(mainFragment.getName()) == null) {
                    showFragment(mainFragment, false, true);
                }
            }
        }
    }

    /**
     * Called by each hosted fragment when it resumes. Top-level fragments hide the back button,
     * and INVISIBLE keeps its space in the layout. The logo is centered for TripFragment or
     * whenever the back button shows; otherwise it is left-aligned and vertically centered.
     */
    @Override
    public void onResume(BaseFragment fragment) {
        backButton.setVisibility(fragment instanceof MainFragment
                || fragment instanceof ExposureFragment
                || fragment instanceof LocationFragment
                || fragment instanceof InfoFragment
                || fragment instanceof SearchFragment
                || fragment instanceof TripFragment ? View.INVISIBLE : View.VISIBLE);

        if (logo != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) logo.getLayoutParams();
            if (fragment instanceof TripFragment) {
                lp.gravity = Gravity.CENTER;
            } else {
                lp.gravity = backButton.getVisibility() == View.VISIBLE ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT;
            }
            logo.setLayoutParams(lp);
        }

        // Fragment changes also trigger an update check.
        startDownloadTask();
    }

    /**
     * With popBack set and a fragment already present under its name, pops the back stack to that
     * entry without removing it (flag 0), so reopening a TripFragment returns to the existing one.
     * Otherwise it replaces the container's content with slide animations and, if asked, records
     * the transaction under the fragment's name.
     */
    @Override
    public void showFragment(BaseFragment fragment, boolean addToBackStack, boolean popBack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (popBack && fragmentManager.findFragmentByTag(fragment.getName()) != null) {
            fragmentManager.popBackStackImmediate(fragment.getName(), 0);
        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            ft.replace(R.id.fl_container, fragment, fragment.getName());
            if (addToBackStack) {
                ft.addToBackStack(fragment.getName());
            }
            ft.commit();
        }
    }

    @Override
    public void goHome() {
        // Pops every back stack entry inclusively, leaving only the fragment committed without a
        // back stack entry.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    /**
     * Deferred through postRunnable and never forced, so it still respects the running-task and
     * open-dialog checks.
     */
    private void startDownloadTask() {
        postRunnable(new Runnable() {
            @Override
            public void run() {
                startDownloadTask(false);
            }
        });
    }

    /**
     * Refreshes the menu with the flag. When the flag is true it also tells each attached
     * MainFragment to reload its routes and each ExposureFragment to reload its exposures.
     */
    private void updateUi(boolean updateUi) {
        checkMenu(updateUi);
        updateMenu(updateUi);

        if (updateUi) {
            Fragment fr;
            FragmentManager fragmentManager = getSupportFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();
            // getFragments can return null in the support library when no fragments are added.
            if (fragments != null) {
                for (int i = 0; i < fragments.size(); i++) {
                    fr = fragments.get(i);
                    if (fr != null) {
                        if (fr instanceof MainFragment) {
                            ((MainFragment) fr).updateRoutes();
                        } else if (fr instanceof ExposureFragment) {
                            ((ExposureFragment) fr).updateExposures();
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes dialog button presses. The error dialog's positive button retries only during an
     * initial download, and the retry is forced past the open-dialog check; otherwise the button
     * just closes the dialog. For the download dialog, positive downloads everything and negative
     * downloads the route last stored in routeId.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (errorDialog == dialog && which == DialogInterface.BUTTON_POSITIVE && initialDownload) {
            startDownloadTask(true);
        } else if (downloadDialog == dialog && which == DialogInterface.BUTTON_POSITIVE) {
            downloadEverything();
        } else if (downloadDialog == dialog && which == DialogInterface.BUTTON_NEGATIVE) {
            downloadRoute(routeId);
        }
    }

    /**
     * Starts a fresh check unless a task is running or either dialog is showing. Because && binds
     * tighter than ||, force bypasses all three checks at once.
     */
    private void startDownloadTask(boolean force) {
        if (!AsyncTaskUtil.isRunning(downloadTask) && !DialogUtil.isShowing(downloadDialog) && !DialogUtil.isShowing(errorDialog) || force) {
            // Drops pending requests of the old task before replacing it, so only the new task's
            // requests stay queued.
            Network.getInstance().cancelRequests(DownloadTask.TAG_REQUEST);
            AsyncTaskUtil.cancel(downloadTask);

            // The second argument passes whether the database is empty right now.
            downloadTask = new DownloadTask(false, getDatabase().isEmpty(), this);
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Same cancel-then-start order as startDownloadTask, but for one route id, and started
     * regardless of dialogs or a running task.
     */
    private void downloadRoute(long id) {
        Network.getInstance().cancelRequests(DownloadTask.TAG_REQUEST);
        AsyncTaskUtil.cancel(downloadTask);

        downloadTask = new DownloadTask(id, getDatabase().isEmpty(), this);
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void downloadEverything() {
        Network.getInstance().cancelRequests(DownloadTask.TAG_REQUEST);
        AsyncTaskUtil.cancel(downloadTask);

        // Passes true here, where the routine check passes false.
        downloadTask = new DownloadTask(true, getDatabase().isEmpty(), this);
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Ignored once the activity is finishing. Refreshes the UI when this was the initial download
     * or the task asks for it, and records the new initialDownload state. It then retries opening
     * the orderId 1 route, since its files may have just been fetched.
     */
    @Override
    public void OnCompleted(boolean initialDownload, boolean updateUi, long routeId) {
        if (!isFinishing()) {
            hideProgress();
            updateUi(initialDownload || updateUi);
            this.initialDownload = initialDownload;

            Route route = getDatabase().where(Route.class).equalTo("orderId", 1).findFirst();
            if (route != null && !routeOpen) {
                tryOpenRoute(route, true);
            }
        }
    }

    @Override
    public void OnProgress(int current, int max, boolean show) {
        if (!isFinishing()) {
            showProgress(current, max, show);
        }
    }

    @Override
    public void onError(VolleyError error, boolean initialDownload, boolean show) {
        if (!isFinishing()) {
            hideProgress();
            this.initialDownload = initialDownload;
            showErrorDialog(initialDownload, show);
        }
    }

    /**
     * The HUD is built once: annular determinate, not cancellable by the user, half dim, and no
     * auto dismiss. Its label is blank during the initial download. With show false the same call
     * hides it, so a final progress report can close the HUD.
     */
    private void showProgress(int current, int max, boolean show) {
        if (hud == null) {
            hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE).setCancellable(false).setDimAmount(0.5f).setAutoDismiss(false);
        }

        if (initialDownload) {
            hud.setLabel(null);
        } else {
            hud.setLabel(getString(R.string.msg_progress));
        }
        hud.setProgress(current);
        hud.setMaxProgress(max);

        if (show) {
            hud.show();
        } else {
            hideProgress();
        }
    }

    private void hideProgress() {
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
    }

    /**
     * Opens a TripFragment for the route id on the back stack; popBack true returns to an existing
     * TripFragment instead of adding another.
     */
    private void openRoute(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);

        showFragment(TripFragment.newInstance(bundle), true, true);
    }

    @Override
    public void onRouteClicked(long id) {
        // Stored before the lookup so the download dialog's negative button can use it; unknown
        // ids do nothing.
        routeId = id;

        Route route = getDatabase().where(Route.class).equalTo("id", routeId).findFirst();
        if (route != null) {
            tryOpenRoute(route, true);
        }
    }

    /**
     * Opens the route if it is already flagged available. Otherwise it checks the route's files
     * for the current language and image setting. If none are missing, it stores available true in
     * a write transaction and opens the route; if some are missing and downloadIfMissing is set,
     * it offers the download dialog for this route or for everything. routeOpen is set only when
     * a route is actually opened.
     */
    private void tryOpenRoute(Route route, boolean downloadIfMissing) {
        if (route.isAvailable()) {
            openRoute(route.getId());
            routeOpen = true;
        } else {
            String lang = Settings.getInstance().getLanguage();
            boolean tablet = Settings.getInstance().useTabletImages();

            if (!hasMissingFiles(route, lang, tablet)) {
                // Realm objects may only be changed inside a write transaction.
                getDatabase().beginTransaction();
                route.setAvailable(true);
                getDatabase().commitTransaction();

                openRoute(route.getId());
                routeOpen = true;
            } else if (downloadIfMissing) {
                routeId = route.getId();
                showDownloadDialog(route.getSize(lang, tablet), getFullSize(lang, tablet), route.getName(lang));
            }
        }
    }

    /**
     * Checks every undeleted route not yet flagged available, and flags it once all its files are
     * present.
     */
    private void updateRouteAvailability() {
        RealmResults<Route> routes;
        Route route;
        String lang = Settings.getInstance().getLanguage();
        boolean tablet = Settings.getInstance().useTabletImages();

        routes = getDatabase().where(Route.class).equalTo("deleted", false).equalTo("available", false).findAll();
        // Walks from the end, so a route leaving the live result set after being flagged available
        // cannot shift the indices still to visit.
        for (int i = routes.size() - 1; i >= 0; i--) {
            route = routes.get(i);

            if (!hasMissingFiles(route, lang, tablet)) {
                getDatabase().beginTransaction();
                route.setAvailable(true);
                getDatabase().commitTransaction();
            }
        }
    }

    /**
     * Always dismisses the old dialog and builds a new one only when show is true. During an
     * initial download it offers Try again and cannot be cancelled; otherwise it offers OK and can
     * be cancelled.
     */
    private void showErrorDialog(boolean initialDownload, boolean show) {
        DialogUtil.dismiss(errorDialog);
        if (show) {
            errorDialog = new DownloadDialog(this, this);
            errorDialog.setMessage(getString(R.string.msg_error_failed_to_update));
            errorDialog.setButtonTexts(getString(initialDownload ? R.string.dlg_btn_try_again : R.string.dlg_btn_ok), null, null);
            errorDialog.setCancelable(!initialDownload);
            errorDialog.show();
        }
    }

    private void showDownloadDialog(long routeSize, long fullSize, String name) {
        DialogUtil.dismiss(downloadDialog);

        downloadDialog = new DownloadDialog(this, this);

        String formatedFullSize = String.format(Locale.getDefault(), "%.2f", fullSize / 1024.0 / 1024.0).replace(".00", "").replace(",00", "");
        String formatedRouteSize = String.format(Locale.getDefault(), "%.2f", routeSize / 1024.0 / 1024.0).replace(".00", "").replace(",00", "");

        String positiveText = String.format(Locale.getDefault(), getString(R.string.dlg_btn_download_all), formatedFullSize);
        String negativeText = String.format(Locale.getDefault(), getString(R.string.dlg_btn_download_route), name, formatedRouteSize);

        int startIndex = positiveText.indexOf(formatedFullSize) - 1;
        int endIndex = startIndex + formatedFullSize.length() + 1 + 4;

        SpannableString positiveSpannable = new SpannableString(positiveText);
        positiveSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_9)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        positiveSpannable.setSpan(new RelativeSizeSpan(0.75f), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        startIndex = negativeText.indexOf(formatedRouteSize) - 1;
        endIndex = startIndex + formatedRouteSize.length() + 1 + 4;

        SpannableString negativeSpannable = new SpannableString(negativeText);
        negativeSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_9)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        negativeSpannable.setSpan(new RelativeSizeSpan(0.75f), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        downloadDialog.setTitle(R.string.dlg_title_download);
        downloadDialog.setButtonTexts(positiveSpannable, negativeSpannable, getString(R.string.dlg_btn_cancel));
        downloadDialog.show();
    }

    /**
     * Returns true at the first file not found on disk, starting with the route image. For each
     * item, type 1 looks up a Sight and checks its mark, its images, the painting and photo of
     * each compare image, and its audio in lang. Type 2 looks up a Mark and checks its image.
     * Items of other types or without a matching record are skipped, and a null route counts as
     * complete.
     */
    private boolean hasMissingFiles(Route route, String lang, boolean tablet) {
        File folderImages = Settings.getInstance().getFolder("images");
        File folderAudio = Settings.getInstance().getFolder("audio");
        Sight sight;
        Mark mark;
        Item item;
        Image image;
        CompareImage compareImage;

        if (route != null) {
            if (!exists(folderImages, route.getImageUrl(tablet))) {
                return true;
            }

            for (int i = 0; i < route.getItems().size(); i++) {
                item = route.getItems().get(i);
                if (item.getType() == Item.TYPE_OBJECT) {
                    sight = getDatabase().where(Sight.class).equalTo("id", item.getId()).findFirst();

                    if (sight != null) {
                        if (!exists(folderImages, sight.getMarkUrl(tablet))) {
                            return true;
                        }

                        for (int j = 0; j < sight.getImages().size(); j++) {
                            image = sight.getImages().get(j);
                            if (!exists(folderImages, image.getImageUrl(tablet))) {
                                return true;
                            }
                        }

                        for (int j = 0; j < sight.getCompareImages().size(); j++) {
                            compareImage = sight.getCompareImages().get(j);
                            if (!exists(folderImages, compareImage.getPaintingUrl(tablet)) || !exists(folderImages, compareImage.getPhotoUrl(tablet))) {
                                return true;
                            }
                        }

                        if (!exists(folderAudio, sight.getAudio(lang))) {
                            return true;
                        }
                    }
                } else if (item.getType() == Item.TYPE_MARK) {
                    mark = getDatabase().where(Mark.class).equalTo("id", item.getId()).findFirst();

                    if (mark != null && !exists(folderImages, mark.getImageUrl(tablet))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * An empty or null URL counts as present. Otherwise the file name in folder comes from the URL
     * through PhpMd5FileNameGenerator, so downloads must store files under the same generated
     * name.
     */
    private boolean exists(File folder, String url) {
        PhpMd5FileNameGenerator fileNameGenerator = new PhpMd5FileNameGenerator();
        return TextUtils.isEmpty(url) || new File(folder, fileNameGenerator.generate(url)).exists();
    }

    private long getFullSize(String lang, boolean tablet) {
        RealmResults<Route> routes = getDatabase().where(Route.class).equalTo("deleted", false).findAll();
        Route r;
        long size = 0;

        for (int i = 0; i < routes.size(); i++) {
            r = routes.get(i);
            if (r.getSize() != null) {
                size += r.getSize(lang, tablet);
            }
        }

        return size;
    }
}
