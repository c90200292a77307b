/*
 * Runs the app's data download end to end under Robolectric through Host. Each test serves a data
 * folder over a local HTTP server and points the JVM's proxy at it. It then drives a first start
 * or a resumed session and checks three things: the Realm records, the files Helper reports as
 * downloaded, and what the route list shows. The server is stopped in a finally block, so a failed
 * assertion does not leave its port and thread running into the next test.
 */
package lv.meldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lv.meldenia.dialog.DownloadDialog;
import lv.meldenia.model.Info;
import lv.meldenia.model.Mark;
import lv.meldenia.model.Route;
import lv.meldenia.model.Sight;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.Helper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * A new empty folder is created for each test and deleted afterwards. It is used as a server
     * with no files, or as a writable copy of the sample data.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The first start fills the database, saves the route and info images, shows the routes. */
    @Test
    public void initialDownloadStoresContentAndShowsTheRoutes() throws Exception {
        HttpServer server = Host.serve(Host.SAMPLE);
        try {
            // Taps the English button, then waits until the download has ended in its dialog. On
            // complete data this is the dialog that offers a route or everything.
            Host host = Host.firstStart("btn_en");
            assertTrue(host.dialog() instanceof DownloadDialog);

            // The expected counts are the record counts of the sample data: 4 info pages, 2 marks,
            // 6 sights and 3 routes.
            assertEquals(4, (int) Host.query(realm -> realm.where(Info.class).findAll().size()));
            assertEquals(2, (int) Host.query(realm -> realm.where(Mark.class).findAll().size()));
            assertEquals(6, (int) Host.query(realm -> realm.where(Sight.class).findAll().size()));
            List<Route> routes = Host.query(realm -> realm.where(Route.class).findAll());
            assertEquals(3, routes.size());
            for (Route route : routes) {
                assertTrue(Helper.isImageDownloaded(route.getImageUrl(false)));
            }
            // The French image field of each info record is checked although English was chosen.
            for (Info info : Host.query(realm -> realm.where(Info.class).findAll())) {
                assertTrue(Helper.isImageDownloaded(info.getImageFr()));
            }
            RecyclerView list = host.view("recycler_view");
            // There are four adapter items for three routes, and the first laid-out child already
            // carries the first route's title.
            assertEquals(4, list.getAdapter().getItemCount());
            assertEquals("Old Town walk", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        } finally {
            server.stop(0);
        }
    }

    /** A failed first download leaves no data and asks to try again. */
    @Test
    public void failedInitialDownloadWipesDataAndOffersTryAgain() throws Exception {
        // The served folder is empty, so every request of the initial download finds no file.
        HttpServer server = Host.serve(folder.newFolder());
        try {
            Host host = Host.firstStart("btn_en");
            assertTrue(host.dialog() instanceof DownloadDialog);
            TextView retry = host.view("btn_positive");
            assertEquals("Try again", retry.getText().toString());
            // Nothing from the partial download may remain in the database after the failure.
            assertTrue(Host.query(realm -> realm.isEmpty()));
        } finally {
            server.stop(0);
        }
    }

    /** A resume after five minutes asks only for newer records, upserts them and hides archived ones. */
    @Test
    public void incrementalSyncTakesNewerRecordsAndHidesArchivedOnes() throws Exception {
        // The sample's plain files are copied so this test can append records without changing the
        // shared sample. The media folder is only linked, which needs a file system with symbolic
        // links.
        File data = folder.newFolder();
        for (File file : Host.SAMPLE.listFiles()) {
            if (file.isFile()) {
                Files.copy(file.toPath(), new File(data, file.getName()).toPath());
            }
        }
        Files.createSymbolicLink(new File(data, "media").toPath(), new File(Host.SAMPLE, "media").getAbsoluteFile().toPath());
        HttpServer server = Host.serve(data);
        try {
            // downloaded() points the proxy at the shared sample server, so the proxy is pointed
            // back at this test's server before the resumed sync runs.
            Host host = Host.downloaded("btn_en");
            Host.point(server);
            List<String> sights = Files.readAllLines(new File(data, "get_apskates_objekts.jsonl").toPath());
            List<String> routes = Files.readAllLines(new File(data, "get_marsruts.jsonl").toPath());
            List<String> added = new ArrayList<>();
            added.add(sights.get(4).replace("\"Portrait\"", "\"Portrait, restored\"").replace("\"update_time\": 104", "\"update_time\": 200"));
            added.add(sights.get(5).replace("\"id\": 106", "\"id\": 107").replace("\"update_time\": 105", "\"update_time\": 50"));
            Files.write(new File(data, "get_apskates_objekts.jsonl").toPath(), added, StandardCharsets.UTF_8, StandardOpenOption.APPEND);
            Files.write(new File(data, "get_marsruts.jsonl").toPath(),
                    Collections.singletonList(routes.get(2).replace("\"archive\": false", "\"archive\": true").replace("\"update_time\": 102", "\"update_time\": 200")),
                    StandardCharsets.UTF_8, StandardOpenOption.APPEND);

            // A last small-update time of 0 makes isSmallUpdateTime() true, as RulesTest checks,
            // so the resume below does not wait out the five minutes.
            Settings.getInstance().setLastUpdateTimeSmall(0);
            host.back();
            // 200 is the newest update time written above, so the sights timestamp reaching it
            // marks the sync as done.
            assertTrue(host.until(() -> Settings.getInstance().getLastUpdateTimeSights() == 200));
            // Gives the route changes and the list refresh time to follow the stored timestamp.
            host.idle(500);

            assertEquals("Portrait, restored", Host.query(realm -> realm.where(Sight.class).equalTo("id", 105).findFirst().getNameEn()));
            assertNull(Host.query(realm -> realm.where(Sight.class).equalTo("id", 107).findFirst()));
            // The archived route is kept in the database but flagged as deleted.
            assertTrue(Host.query(realm -> realm.where(Route.class).equalTo("id", 3).findFirst().isDeleted()));
            RecyclerView list = host.view("recycler_view");
            // The list holds three items, one fewer than the four after the first start, because
            // the archived route is hidden.
            assertEquals(3, list.getAdapter().getItemCount());
        } finally {
            server.stop(0);
        }
    }

    /** The "download this route" choice fetches every file of that route in the chosen language and marks it available. */
    @Test
    public void routeDownloadFetchesItsFilesAndMarksItAvailable() throws Exception {
        HttpServer server = Host.serve(Host.SAMPLE);
        try {
            Host host = Host.firstStart("btn_fr");
            // After French is chosen, the negative button offers only the first route, labelled
            // with its French name.
            assertTrue(((TextView) host.view("btn_negative")).getText().toString().startsWith("Download Promenade dans la vieille ville"));
            host.tap("btn_negative");
            assertTrue(host.until(() -> Host.query(realm -> realm.where(Route.class).equalTo("id", 1).findFirst().isAvailable())));

            // Sights 101, 102 and 105 are the stops of route 1. Their French audio must be present
            // and their English audio absent, since only the chosen language is fetched.
            for (long id : new long[]{101, 102, 105}) {
                Sight sight = Host.query(realm -> realm.where(Sight.class).equalTo("id", id).findFirst());
                assertTrue(Helper.isAudioDownloaded(sight.getAudioFr()));
                assertFalse(Helper.isAudioDownloaded(sight.getAudioEn()));
                assertTrue(Helper.isImageDownloaded(sight.getMarkUrl(false)));
                for (int i = 0; i < sight.getImages().size(); i++) {
                    assertTrue(Helper.isImageDownloaded(sight.getImages().get(i).getImageUrl(false)));
                }
                for (int i = 0; i < sight.getCompareImages().size(); i++) {
                    assertTrue(Helper.isImageDownloaded(sight.getCompareImages().get(i).getPhotoUrl(false)));
                    assertTrue(Helper.isImageDownloaded(sight.getCompareImages().get(i).getPaintingUrl(false)));
                }
            }
            assertTrue(Helper.isImageDownloaded(Host.query(realm -> realm.where(Mark.class).equalTo("id", 1).findFirst()).getImageUrl(false)));
            // Sight 103 is not a stop of route 1, so its audio stays unfetched and route 2 stays
            // unavailable.
            assertFalse(Helper.isAudioDownloaded(Host.query(realm -> realm.where(Sight.class).equalTo("id", 103).findFirst()).getAudioFr()));
            assertFalse(Host.query(realm -> realm.where(Route.class).equalTo("id", 2).findFirst().isAvailable()));
            // Once the route is available the app moves on to the trip page.
            assertTrue(host.until(() -> host.fragment(lv.meldenia.fragment.TripFragment.class) != null));
        } finally {
            server.stop(0);
        }
    }
}
