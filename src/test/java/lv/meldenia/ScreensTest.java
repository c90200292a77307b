/*
 * UI tests that walk the app's screens on the sample data. Most start from Host.downloaded, tap
 * views by their id names and compare texts, visibility, and pager or list positions. Some tests
 * write to Realm or delete files directly to create edge cases, such as a stop without its sight
 * or a route whose files are gone. The helpers page, row and menu find the shown pager page, a
 * bound list row, and a drawer row.
 */
package lv.meldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.maps.SupportMapFragment;

import io.realm.Realm;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import lv.meldenia.adapter.recyclerview.TripListAdapter;
import lv.meldenia.adapter.viewholder.SearchViewHolder;
import lv.meldenia.adapter.viewholder.exposurelistviewholder.ExposureListImageViewHolder;
import lv.meldenia.bitmap.BitmapLoader;
import lv.meldenia.dialog.DownloadDialog;
import lv.meldenia.fragment.ExposureFragment;
import lv.meldenia.fragment.InfoFragment;
import lv.meldenia.fragment.LocationFragment;
import lv.meldenia.fragment.MainFragment;
import lv.meldenia.fragment.SearchFragment;
import lv.meldenia.fragment.StepObjectFullFragment;
import lv.meldenia.fragment.TripFragment;
import lv.meldenia.model.Route;
import lv.meldenia.model.Sight;
import lv.meldenia.player.MediaPlaybackService;
import lv.meldenia.unity.UnityPlayerNativeActivity;
import lv.meldenia.util.Helper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * A fresh folder per test, holding the PNG files that image() writes.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The view must be a TextView, or the cast fails.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads a private field by reflection. Only fields declared on the runtime class itself are
     * found, not inherited ones.
     */
    private static Object field(Object object, String name) throws Exception {
        java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /** The page the pager shows. */
    private static View page(Host host) {
        ViewPager pager = host.view("view_pager");
        // The adapter's items must be fragments, or the cast fails.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static View row(Host host, String list, int position) {
        RecyclerView view = host.view(list);
        view.scrollToPosition(position);
        // 100 ms of steps let the scroll lay out the row. A position that was never bound still
        // gives a null holder and throws.
        host.idle(100);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A route whose files are present opens its trip; one with missing files offers the download. */
    @Test
    public void routeListOpensDownloadedRoutesAndOffersTheRest() throws Exception {
        Host host = Host.downloaded("btn_en");
        // Back leaves the trip page that downloaded() ends on and returns to the route list.
        host.back();
        assertNotNull(host.fragment(MainFragment.class));
        assertEquals("Paintings route", text(row(host, "recycler_view", 1), R.id.tv_title));
        host.tap("recycler_view:1");
        // Row 1 is the second route, so its trip page carries id 2.
        assertEquals(2, host.fragment(TripFragment.class).getArguments().getLong("id"));
        host.back();

        // The managed route stays usable after the query closes its Realm, because the app still
        // holds the database open.
        Route route = Host.query(realm -> realm.where(Route.class).equalTo("id", 2).findFirst());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        route.setAvailable(false);
        realm.commitTransaction();
        realm.close();
        // Marking the route unavailable and deleting its cover image makes it look only partly
        // downloaded.
        assertTrue(Helper.getImageFile(route.getImageUrl(false)).delete());
        host.tap("recycler_view:1");
        assertTrue(host.dialog() instanceof DownloadDialog);
        // Both buttons carry a size in parentheses: one for this route alone and one for
        // everything.
        assertTrue(text(host.dialog().getWindow().getDecorView(), R.id.btn_negative).startsWith("Download Paintings route ("));
        assertTrue(text(host.dialog().getWindow().getDecorView(), R.id.btn_positive).startsWith("Download all ("));
        host.tap("btn_negative");
        // The route is a managed object, so isAvailable() reads the app's later write.
        assertTrue(host.until(() -> route.isAvailable()));
        assertTrue(Helper.getImageFile(route.getImageUrl(false)).exists());
        host.tap("recycler_view:1");
        assertEquals(2, host.fragment(TripFragment.class).getArguments().getLong("id"));
    }

    /** The trip page shows the route and its numbered stops with their icons. */
    @Test
    public void tripPageShowsTheRouteAndItsStops() throws Exception {
        Host host = Host.downloaded("btn_en");
        // downloaded() ends on the trip page of route 1.
        assertEquals(1, host.fragment(TripFragment.class).getArguments().getLong("id"));
        // Row 1 holds the route's title, time and stop count, and row 3 its description.
        assertEquals("Old Town walk", text(row(host, "recycler_view", 1), R.id.tv_title));
        assertEquals("30 min", text(row(host, "recycler_view", 1), R.id.tv_time));
        assertEquals("3 objects", text(row(host, "recycler_view", 1), R.id.tv_count));
        assertEquals("Old Town walk.", text(row(host, "recycler_view", 3), R.id.tv_text));
        // Row 5 is the first stop, numbered 1, with both the audio icon and the view icon shown.
        View stop = row(host, "recycler_view", 5);
        assertEquals("1", text(stop, R.id.tv_step));
        assertEquals("The Cathedral", text(stop, R.id.tv_title));
        assertEquals(View.VISIBLE, stop.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.VISIBLE, stop.findViewById(R.id.iv_eye).getVisibility());
        assertEquals("Portrait", text(row(host, "recycler_view", 7), R.id.tv_title));
        // Start opens the route walk.
        host.tap("btn_start");
        assertTrue(host.top() instanceof RouteActivity);
    }

    /** Trip, search and exposure rows bind a stop without its sight, and a sight without images and back. */
    @Test
    public void listRowsBindMissingSightsAndSightsWithoutImages() throws Exception {
        Host host = Host.downloaded("btn_en");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deleting sight 105 leaves route 1's third stop without a sight.
        realm.where(Sight.class).equalTo("id", 105).findFirst().deleteFromRealm();
        realm.commitTransaction();
        realm.close();
        View stop = row(host, "recycler_view", 7);
        // The stop keeps its number 3 but hides its icon row.
        assertEquals("3", text(stop, R.id.tv_step));
        assertEquals(View.GONE, stop.findViewById(R.id.ll_icon_container).getVisibility());

        Sight winter = Host.query(r -> r.where(Sight.class).equalTo("id", 102).findFirst());
        // Drawer row 2 is Search, and "winter" matches sight 102.
        menu(host, 2);
        ((EditText) host.view("et_search")).setText("winter");
        View found = row(host, "recycler_view", 0);
        SearchViewHolder search = (SearchViewHolder) ((RecyclerView) host.view("recycler_view")).getChildViewHolder(found);
        ImageView image = found.findViewById(R.id.image_view);
        // Images load asynchronously, so the test waits for a drawable.
        assertTrue(host.until(() -> image.getDrawable() != null));
        // The same holder is rebound: a sight without images hides the image, and binding the real
        // sight again shows it once more.
        search.update(new Sight());
        assertEquals(View.GONE, image.getVisibility());
        search.update(winter);
        assertTrue(host.until(() -> image.getDrawable() != null));

        // Drawer row 1 is the exposures list, and row 2 there is an image row.
        menu(host, 1);
        View exposure = row(host, "recycler_view", 2);
        ExposureListImageViewHolder holder = (ExposureListImageViewHolder) ((RecyclerView) host.view("recycler_view")).getChildViewHolder(exposure);
        ImageView picture = exposure.findViewById(R.id.image_view);
        assertTrue(host.until(() -> picture.getDrawable() != null));
        // An empty sight clears the drawable. The second argument keeps the row's current image
        // height.
        holder.update(new Sight(), picture.getLayoutParams().height);
        assertNull(picture.getDrawable());
        holder.update(winter, picture.getLayoutParams().height);
        assertTrue(host.until(() -> picture.getDrawable() != null));
    }

    /** On a tablet, a route list made without a grid sizes its images for one column. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void routeListWithoutAGridSizesImagesOnATablet() {
        // The test only checks that building the adapter with null arguments on a tablet
        // configuration does not throw.
        new TripListAdapter(RuntimeEnvironment.getApplication(), null, null);
    }

    /** Walking a route steps through sights and marks, and a sight page hands next/previous/back on. */
    @Test
    public void walkingARouteStepsThroughSightsAndMarks() throws Exception {
        Host host = Host.downloaded("btn_en");
        host.tap("btn_start");
        ViewPager pager = host.view("view_pager");
        // Page 0 is the first sight and page 1 is a mark with a walking text; next moves one page
        // each time.
        assertEquals("The Cathedral", text(page(host), R.id.tv_title));
        host.tap("btn_next");
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Walk on to hall 1.", text(page(host), R.id.tv_text));
        host.tap("btn_next");
        assertEquals(2, pager.getCurrentItem());

        // Show on the sight at page 2 opens its own page. Previous there returns to the walk one
        // page earlier, at page 1.
        page(host).findViewById(R.id.btn_show).performClick();
        host.idle(300);
        assertTrue(host.top() instanceof ObjectActivity);
        host.tap("btn_prev");
        // 700 ms covers the return to the route walk.
        host.idle(700);
        assertTrue(host.top() instanceof RouteActivity);
        assertEquals(1, pager.getCurrentItem());

        host.tap("btn_prev");
        // From page 0, the sight page's next returns to the walk at page 1.
        page(host).findViewById(R.id.btn_show).performClick();
        host.idle(300);
        host.tap("btn_next");
        host.idle(700);
        assertEquals(1, pager.getCurrentItem());

        host.tap("btn_prev");
        // Previous on page 0 leaves the walk for the main screen.
        host.tap("btn_prev");
        assertTrue(host.top() instanceof MainActivity);

        host.tap("btn_start");
        page(host).findViewById(R.id.btn_show).performClick();
        host.idle(300);
        // The back row of a sight page returns straight to the main screen rather than to the
        // walk.
        host.tap("ll_back_container");
        assertTrue(host.top() instanceof MainActivity);
    }

    /** Opens the sight page of the first stop of the first route. */
    private static Host sightPage() throws Exception {
        Host host = Host.downloaded("btn_en");
        host.tap("btn_start");
        // The first pager page is the first stop's sight, which Show opens.
        page(host).findViewById(R.id.btn_show).performClick();
        host.idle(500);
        return host;
    }

    /** The sight page shows its images, title, author and year and text; the toolbar slides away. */
    @Test
    public void sightPageShowsImagesTitleAndText() throws Exception {
        Host host = sightPage();
        assertTrue(host.top() instanceof ObjectActivity);
        ViewPager pager = host.view("view_pager");
        // The image pager shows a single page here.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("The Cathedral", text(row(host, "recycler_view", 0), R.id.tv_title));
        // Row 0 shows the title and the author with the year, row 1 the description, and row 2 the
        // caption of the second image.
        assertEquals("Jānis Rozentāls, 1890", text(row(host, "recycler_view", 0), R.id.tv_subtitle));
        assertTrue(text(row(host, "recycler_view", 1), R.id.tv_description).contains("A description in English."));
        assertEquals("The Cathedral 2", text(row(host, "recycler_view", 2), R.id.tv_img_desc));

        RecyclerView list = host.view("recycler_view");
        // Scrolling the list 600 px must push the toolbar upward, giving it a negative
        // translation.
        list.scrollBy(0, 600);
        host.idle(300);
        assertTrue(host.view("tb").getTranslationY() < 0);
        assertNotNull(host.view("ll_back_container"));
    }

    /** A sight name that wraps onto two lines makes the list's header taller by the second line. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longSightNameGetsATallerHeader() throws Exception {
        // Native graphics mode measures text for real, so a long name can wrap onto a second line.
        Host host = sightPage();
        int oneLine = row(host, "recycler_view", 0).findViewById(R.id.fl_title_container).getLayoutParams().height;
        // The rename is done with the sight page closed, and the page is opened again so the
        // header is built from the new name.
        host.back();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Sight.class).equalTo("id", 101).findFirst().setNameEn("The Cathedral of Saint Mary in Riga");
        realm.commitTransaction();
        realm.close();
        page(host).findViewById(R.id.btn_show).performClick();
        host.idle(500);
        assertTrue(row(host, "recycler_view", 0).findViewById(R.id.fl_title_container).getLayoutParams().height > oneLine);
    }

    /** The audio guide plays, counts down, pauses, goes on after a seek, and reports completion and errors. */
    @Test
    public void audioGuidePlaysPausesSeeksAndEnds() throws Exception {
        Host host = sightPage();
        // The service's private player field, read by reflection.
        MediaPlayer player = (MediaPlayer) field(host.service, "mediaPlayer");
        host.tap("rl_player_container");
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, host.view("ib_pause").getVisibility());
        host.idle(1500);
        // Host gives every source 10 s. After about 1.5 s the countdown shows roughly 0:08, and
        // the pattern allows 0:05 to 0:09 for timing slack.
        assertTrue(((TextView) host.view("tv_time")).getText().toString().matches("0:0[5-9]"));

        host.tap("ib_pause");
        assertFalse(player.isPlaying());
        // A seek made by the user to 50 must resume the paused playback.
        host.fragment(StepObjectFullFragment.class).onProgressChanged((SeekBar) host.view("seek_bar"), 50, true);
        host.idle(300);
        assertTrue(player.isPlaying());

        // Completion shows the listen label again and hides pause.
        shadowOf(player).invokeCompletionListener();
        host.idle(100);
        assertEquals(View.VISIBLE, host.view("tv_listen").getVisibility());
        assertEquals(View.GONE, host.view("ib_pause").getVisibility());
        // A player error ends in a toast.
        shadowOf(player).invokeErrorListener(1, 0);
        host.idle(100);
        assertEquals("The audio could not be played", ShadowToast.getTextOfLatestToast());
    }

    /** The audio service starts a new track only once prepared, restores full volume after ducking, and lets go of focus and its ticker when destroyed. */
    @Test
    public void audioServiceWaitsForEachTrackAndReleasesOnDestroy() throws Exception {
        Host host = new Host();
        MediaPlaybackService service = host.service;
        // A Host without activities is enough to drive the service. The idle lets the preparation
        // finish.
        service.prepare(Uri.parse("file:///first.wav"));
        host.idle(100);
        service.start();
        MediaPlayer player = (MediaPlayer) field(service, "mediaPlayer");
        assertTrue(player.isPlaying());
        service.prepare(Uri.parse("file:///second.wav"));
        // ASSERT makes any player call made in the wrong state throw. Calling start while the
        // second track is still preparing must therefore be held back by the service.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        service.start();
        host.idle(100);
        service.start();
        assertTrue(player.isPlaying());

        AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Ducking lowers the volume to 0.1, and regaining focus restores 1.
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.1f, shadowOf(player).getLeftVolume(), 0f);
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);

        service.onDestroy();
        // onDestroy abandons audio focus with the service itself as the listener.
        assertSame(service, shadowOf(audio).getLastAbandonedAudioFocusListener());
        host.idle(1500);
        // After 1.5 s nothing is left scheduled on the main looper, so the service's ticker has
        // stopped.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** An image of the sight page opens the full-screen gallery at that image, zoomable to 2x. */
    @Test
    public void galleryOpensAtTheTappedImageAndPages() throws Exception {
        Host host = sightPage();
        // Row 2 holds the second image, so the gallery opens at index 1, where next is hidden as
        // the last page.
        row(host, "recycler_view", 2).findViewById(R.id.image_view).performClick();
        host.idle(500);
        assertTrue(host.top() instanceof ImageActivity);
        ViewPager pager = host.view("view_pager");
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, host.view("ib_next").getVisibility());
        host.tap("ib_prev");
        assertEquals(0, pager.getCurrentItem());
        SubsamplingScaleImageView image = page(host).findViewById(R.id.subsampling_view);
        assertEquals(2f, image.getMaxScale(), 0f);
        host.tap("ib_back");
        assertTrue(host.top() instanceof ObjectActivity);
    }

    /** The slider shows the chosen photo/painting pair, and dragging the handle uncovers the painting. */
    @Test
    public void sliderShowsTheChosenPairAndFollowsTheHandle() throws Exception {
        Host host = sightPage();
        // Row 1's image opens the slider at pair 1, and the number 3 button switches to pair 3.
        row(host, "recycler_view", 1).findViewById(R.id.image_view).performClick();
        host.idle(500);
        assertTrue(host.top() instanceof SliderActivity);
        assertEquals("The Cathedral 1", ((TextView) host.view("tv_title")).getText().toString());
        host.tap("btn_nr_3");
        assertEquals("The Cathedral 3", ((TextView) host.view("tv_title")).getText().toString());
        assertTrue(host.until(() -> ((ImageView) host.view("iv_painting")).getDrawable() != null));

        View slider = host.view("slider_view");
        // One draw lets the slider set up its drawing state before touch events arrive.
        slider.draw(new Canvas(Bitmap.createBitmap(slider.getWidth(), slider.getHeight(), Bitmap.Config.ARGB_8888)));
        int margin = host.app.getResources().getDimensionPixelSize(R.dimen.ac_slider_margin);
        int[] screen = new int[2];
        slider.getLocationOnScreen(screen);
        // The touch y lies 14% of the screen height above the slider's bottom edge.
        float y = screen[1] + slider.getHeight() - host.app.getResources().getDisplayMetrics().heightPixels * 0.14f;
        // Two moves end at 40 px left of the centre. The painting width is then that x minus the
        // margin; for example, a 400 px slider with a 16 px margin gives 200 - 40 - 16 = 144.
        for (float x : new float[]{slider.getWidth() / 2f - 10, slider.getWidth() / 2f - 40}) {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, screen[0] + x, y, 0));
        }
        assertEquals((int) (slider.getWidth() / 2f - 40 - margin), host.view("iv_painting").getLayoutParams().width);
    }

    /** Opens the drawer menu and taps its row at the given position. */
    private static void menu(Host host, int position) {
        // The drawer gets 500 ms to open before a row is tapped, and the chosen screen gets 500 ms
        // to appear.
        host.tap("ib_menu");
        host.idle(500);
        host.tap("recycler_view_menu:" + position);
        host.idle(500);
    }

    /** The exposures list leads to the AR page, which starts the AR screen once camera and storage are granted. */
    @Test
    public void exposuresLeadToTheArScreenOncePermitted() throws Exception {
        Host host = Host.downloaded("btn_en");
        menu(host, 1);
        assertNotNull(host.fragment(ExposureFragment.class));
        RecyclerView list = host.view("recycler_view");
        // The exposures list has five items, and row 2 is the winter landscape.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Winter landscape", text(row(host, "recycler_view", 2), R.id.tv_title));
        // Row 1 opens an exposure page titled Paintings in Hall 1.
        host.tap("recycler_view:1");
        assertTrue(host.top() instanceof ExposureActivity);
        assertEquals("Paintings", ((TextView) host.view("tv_title")).getText().toString());
        assertEquals("Hall 1", ((TextView) host.view("tv_place")).getText().toString());

        host.tap("btn_start");
        assertTrue(host.top() instanceof ExposureActivity);
        // Start asks for three permissions. The answer with the second one denied must only
        // produce the toast.
        String[] permissions = shadowOf(host.top()).getLastRequestedPermission().requestedPermissions;
        host.top().onRequestPermissionsResult(0, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("The camera and storage permissions are needed", ShadowToast.getTextOfLatestToast());

        // Once all three are granted, Start opens UnityPlayerNativeActivity with the chosen
        // language as an extra.
        shadowOf(host.app).grantPermissions(permissions);
        host.tap("btn_start");
        assertTrue(host.top() instanceof UnityPlayerNativeActivity);
        assertEquals("en", host.top().getIntent().getStringExtra("language"));
    }

    /** Search finds sights of downloaded routes by name or author, with Latvian letters folded. */
    @Test
    public void searchFindsSightsByNameOrAuthor() throws Exception {
        Host host = Host.downloaded("btn_en");
        menu(host, 2);
        assertNotNull(host.fragment(SearchFragment.class));
        EditText search = host.view("et_search");
        RecyclerView list = host.view("recycler_view");
        // An upper-case query with Latvian letters finds the author, showing that both query and
        // names are folded.
        search.setText("ROZENTĀLS");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("purvitis");
        host.idle(100);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Winter landscape", text(row(host, "recycler_view", 0), R.id.tv_title));
        search.setText("cathedral");
        assertEquals(1, list.getAdapter().getItemCount());
        // With no match the list is empty and the info text is shown.
        search.setText("nothing like it");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, host.view("tv_info").getVisibility());

        search.setText("winter");
        host.idle(100);
        // A sight opened from search is not inside a route, so its previous button is hidden.
        host.tap("recycler_view:0");
        assertTrue(host.top() instanceof ObjectActivity);
        assertEquals(View.INVISIBLE, host.view("btn_prev").getVisibility());
        assertEquals("Winter landscape", text(row(host, "recycler_view", 0), R.id.tv_title));
    }

    /** The menu button opens the drawer once, with the main rows, one row per info page and Language; Back closes it. */
    @Test
    public void menuButtonOpensTheDrawer() throws Exception {
        Host host = Host.downloaded("btn_en");
        DrawerLayout drawer = host.view("drawer_layout");
        host.tap("ib_menu");
        host.idle(1000);
        assertTrue(drawer.isDrawerOpen(host.view("ll_menu_container")));
        assertTrue(host.top() instanceof MainActivity);
        // The expected rows are four main rows, the info pages, and Language last; row 4 also
        // shows a logo.
        String[] titles = {"Trips", "Exposures", "Search", "Location", "About the patron", "Opening hours", "Tickets", "Language"};
        RecyclerView menu = host.view("recycler_view_menu");
        assertEquals(titles.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row(host, "recycler_view_menu", i), R.id.tv_title));
        }
        assertEquals(View.VISIBLE, row(host, "recycler_view_menu", 4).findViewById(R.id.iv_logo).getVisibility());
        // Back closes the open drawer and stays on the main screen.
        host.back();
        host.idle(500);
        assertFalse(drawer.isDrawerOpen(host.view("ll_menu_container")));
        assertTrue(host.top() instanceof MainActivity);

        // On the route walk the menu button opens that screen's drawer, and its first row returns
        // to the main screen.
        host.tap("btn_start");
        host.tap("ib_menu");
        host.idle(500);
        assertTrue(((DrawerLayout) host.view("drawer_layout")).isDrawerOpen(host.view("ll_menu_container")));
        menu(host, 0);
        assertTrue(host.top() instanceof MainActivity);
    }

    /** An info page shows its title, text and image, and the image opens a zoomable full view. */
    @Test
    public void infoPageShowsTextAndOpensItsImage() throws Exception {
        Host host = Host.downloaded("btn_en");
        // Drawer row 6 is the Tickets info page.
        menu(host, 6);
        assertNotNull(host.fragment(InfoFragment.class));
        assertEquals("Tickets", ((TextView) host.view("tv_title")).getText().toString());
        assertEquals("Tickets: The museum is in Riga.", ((TextView) host.view("tv_text")).getText().toString());
        assertEquals(View.VISIBLE, host.view("image_view").getVisibility());
        host.tap("image_view");
        // The image opens a full view that zooms up to 2x.
        assertTrue(host.top() instanceof InfoImageActivity);
        SubsamplingScaleImageView image = host.view("subsampling_view");
        assertEquals(2f, image.getMaxScale(), 0f);
    }

    /** Info and location pages for a code with no record show no text instead of failing. */
    @Test
    public void infoAndLocationPagesForAnUnknownCodeShowNoText() throws Exception {
        Host host = Host.downloaded("btn_en");
        for (Class<? extends Fragment> page : Arrays.asList(InfoFragment.class, LocationFragment.class)) {
            // REORDER_TO_FRONT makes Host hand the intent to the existing main activity. That
            // activity opens the given page class with the unknown id "NONE".
            host.start(new Intent(host.app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .putExtra("class", page.getName()).putExtra("id", "NONE"));
            host.idle(300);
            assertEquals("", text(host.fragment(page).getView(), R.id.tv_title));
        }
    }

    private File image(String name, int width, int height) throws Exception {
        File file = folder.newFile(name);
        // A black PNG of the given size, only its dimensions matter.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The info image loader sizes each image to its own shape, also when it comes from the cache. */
    @Test
    public void infoImagesAreSizedToTheirShapeAlsoFromTheCache() throws Exception {
        Host host = new Host();
        BitmapLoader loader = new BitmapLoader();
        // With a 100 px width limit, the 200x100 image becomes 100x50 and the 100x200 image stays
        // 100x200. The third load, taken from the cache, must again give 100x50 rather than the
        // previous image's size.
        loader.setMaxWidth(100);
        File wide = image("wide.png", 200, 100);
        File[] files = {wide, image("tall.png", 100, 200), wide};
        int[][] sizes = {{100, 50}, {100, 200}, {100, 50}};
        for (int i = 0; i < files.length; i++) {
            ImageView view = new ImageView(host.app);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            loader.loadBitmap(Uri.fromFile(files[i]), view);
            assertTrue(host.until(() -> ((BitmapDrawable) view.getDrawable()).getBitmap() != null));
            assertEquals(sizes[i][0], view.getLayoutParams().width);
            assertEquals(sizes[i][1], view.getLayoutParams().height);
        }
    }

    /** The location page shows its text, a map with the museum's marker, and opens the social links. */
    @Test
    public void locationPageShowsMapAndOpensLinks() throws Exception {
        Host host = Host.downloaded("btn_en");
        menu(host, 3);
        LocationFragment location = host.fragment(LocationFragment.class);
        assertNotNull(location);
        assertEquals("Location", ((TextView) host.view("tv_title")).getText().toString());
        // The map fragment is found by its tag "map". Its view is read as text, which ends with
        // the museum marker's coordinates.
        SupportMapFragment map = (SupportMapFragment) location.getChildFragmentManager().findFragmentByTag("map");
        assertTrue(((TextView) map.getView()).getText().toString().endsWith("\nMarker 56.955833, 24.113056"));

        String facebook = host.app.getString(R.string.fr_location_facebook);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // The link's view intent is made to resolve to another package, so Host records it in
        // external instead of starting it.
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(facebook)), browser);
        host.tap("ib_facebook");
        assertEquals(Uri.parse(facebook), host.external.get(0).getData());
    }
}
