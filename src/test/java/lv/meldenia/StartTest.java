/*
 * Robolectric tests that start the app through Host and check which activity ends up on top and
 * what Realm and the file folders hold afterwards. Each test starts a run either with a new Host
 * and launch, or with Host.downloaded and a language button id. It then waits with until for the
 * expected activity. Host.query reads records back, and Helper turns stored urls into files, so
 * the tests can check what the start deleted or kept on disk.
 */
package lv.meldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import io.realm.Realm;

import java.io.File;
import java.util.Locale;

import lv.meldenia.fragment.TripFragment;
import lv.meldenia.model.Image;
import lv.meldenia.model.Info;
import lv.meldenia.model.Route;
import lv.meldenia.model.Sight;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The first run goes from the splash to the language screen. */
    @Test
    public void firstRunOpensTheLanguageScreenAfterTheSplash() {
        Host host = new Host();
        assertTrue(host.launch() instanceof SplashActivity);
        // After 1000 ms the splash must still be on top, so it has to wait longer than one second
        // before moving on.
        host.idle(1000);
        assertTrue(host.top() instanceof SplashActivity);
        assertTrue(host.until(() -> host.top() instanceof LanguageActivity));
    }

    /** A later run goes straight to Main, which opens the downloaded first route from the stored data. */
    @Test
    public void laterRunOpensMainFromTheStoredData() throws Exception {
        // The first Host is killed so that the new Host below runs as a second start against the
        // data it stored.
        Host.downloaded("btn_en").kill();
        Host host = new Host();
        host.launch();
        assertTrue(host.until(() -> host.top() instanceof MainActivity));
        assertTrue(host.fragment(TripFragment.class) != null);
        // Back leaves the trip screen that Main opened, so the route list under it can be counted.
        host.back();
        RecyclerView list = host.view("recycler_view");
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** The start removes archived records with their files, orphan records and stray files. */
    @Test
    public void startCleansUpArchivedOrphanedAndStrayData() throws Exception {
        Host.downloaded("btn_fr");
        Sight kept = Host.query(realm -> realm.where(Sight.class).equalTo("id", 101).findFirst());
        Sight archived = Host.query(realm -> realm.where(Sight.class).equalTo("id", 106).findFirst());
        Info info = Host.query(realm -> realm.where(Info.class).equalTo("code", "BILETES").findFirst());
        // These files are checked to exist before the start, so their absence later shows that the
        // start removed them.
        File archivedAudio = Helper.getAudioFile(archived.getAudioFr());
        File archivedImage = Helper.getImageFile(archived.getImages().get(0).getImageUrl(false));
        File archivedMark = Helper.getImageFile(archived.getMarkUrl(false));
        assertTrue(archivedAudio.exists() && archivedImage.exists() && archivedMark.exists());
        // The archive flag and the orphan image are committed, and the instance is closed, before
        // launch, so the start sees them as stored state.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        archived.setDeleted(true);
        Image orphan = new Image();
        orphan.setId(999);
        realm.copyToRealmOrUpdate(orphan);
        realm.commitTransaction();
        realm.close();
        // An image file that no record names, which the start should treat as stray.
        File stray = new File(Settings.getInstance().getFolder("images"), "stray");
        assertTrue(stray.createNewFile());

        Host host = new Host();
        host.launch();
        assertTrue(host.until(() -> host.top() instanceof MainActivity));

        assertNull(Host.query(r -> r.where(Sight.class).equalTo("id", 106).findFirst()));
        assertNull(Host.query(r -> r.where(Image.class).equalTo("id", 999).findFirst()));
        assertFalse(stray.exists());
        assertFalse(archivedAudio.exists() || archivedImage.exists() || archivedMark.exists());
        // Files of the sight that was not archived, and the info image, must survive the cleanup,
        // and route 1 must stay available.
        assertTrue(Helper.getAudioFile(kept.getAudioFr()).exists());
        assertTrue(Helper.getImageFile(kept.getMarkUrl(false)).exists());
        assertTrue(Helper.getImageFile(info.getImageFr()).exists());
        assertTrue(Host.query(r -> r.where(Route.class).equalTo("id", 1).findFirst().isAvailable()));
    }

    /** A language chosen from the menu is saved, applied and kept across a restart. */
    @Test
    public void chosenLanguageIsAppliedAndKept() throws Exception {
        Host host = Host.downloaded("btn_en");
        host.back();
        host.tap("ib_menu");
        RecyclerView menu = host.view("recycler_view_menu");
        // The last menu entry opens the language screen; the "id:index" form taps that adapter
        // position.
        host.tap("recycler_view_menu:" + (menu.getAdapter().getItemCount() - 1));
        assertTrue(host.top() instanceof LanguageActivity);
        host.tap("btn_lv");
        assertTrue(host.until(() -> host.top() instanceof MainActivity));

        assertEquals("lv", Settings.getInstance().getLanguage());
        assertEquals("lv", host.top().getResources().getConfiguration().locale.getLanguage());
        // Route 1 was downloaded with English chosen and is reported unavailable once lv is
        // chosen.
        assertFalse(Host.query(realm -> realm.where(Route.class).equalTo("id", 1).findFirst().isAvailable()));
        // Idles so the list lays out its rows before getChildAt(0) reads the first title.
        host.idle(300);
        RecyclerView list = host.view("recycler_view");
        assertEquals("Vecrīgas maršruts", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // A system change to English must not override the chosen language, so the default locale
        // stays lv.
        Configuration english = new Configuration(host.app.getResources().getConfiguration());
        english.locale = Locale.ENGLISH;
        host.app.onConfigurationChanged(english);
        assertEquals("lv", Locale.getDefault().getLanguage());

        // A fresh launch checks that the choice was stored, not only held in memory.
        Host restarted = new Host();
        restarted.launch();
        assertTrue(restarted.until(() -> restarted.top() instanceof MainActivity));
        assertEquals("lv", Settings.getInstance().getLanguage());
    }

    /** An http link to the app opens the splash. */
    @Test
    public void appLinkOpensTheSplash() {
        Host host = new Host();
        // An http VIEW intent is routed to AppLinksActivity first, which then hands over to the
        // splash.
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://museum-api.example/route/1")));
        assertTrue(host.top() instanceof AppLinksActivity);
        assertTrue(host.until(() -> host.top() instanceof SplashActivity));
    }
}
