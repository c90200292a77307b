/*
 * Unit tests for rules the app keeps apart from its screens: JSON parsing, route size selection,
 * text folding, splitting and fitting, media file naming, the five-minute sync throttle, and
 * migration of stored update times on a version change. Tests that need Settings or the app's
 * storage create a Host first, so that App.onCreate has run.
 */
package lv.meldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import io.realm.RealmList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import lv.meldenia.api.Api;
import lv.meldenia.custom.PhpMd5FileNameGenerator;
import lv.meldenia.model.Route;
import lv.meldenia.model.Size;
import lv.meldenia.singleton.Settings;
import lv.meldenia.util.Helper;
import lv.meldenia.util.TextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * UTF-8 encoding keeps non-ASCII characters in the test JSON intact.
     */
    private static InputStream json(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void parserKeepsGoodRecordsAndTellsMissingFromEmpty() {
        // A null stream and truncated JSON both give null, while a readable document with no
        // records gives an empty list. In that document "data" is an object rather than an array,
        // and the "other" key is ignored.
        assertNull(Api.Parser.parseInfos(null));
        assertEquals(0, Api.Parser.parseMarks(json("{\"other\":[{\"id\":1}],\"data\":{}}")).size());
        assertNull(Api.Parser.parseSights(json("{\"data\":[{\"id\":1,")));

        // The route parse skips the bare number 7 and the string item "x". It reads the null
        // "skaits" as a count of 0, turns "archive" true into the deleted flag, and gives the size
        // record the route's id, 3.
        RealmList<Route> routes = Api.Parser.parseRoutes(json("{\"data\":[7,{\"id\":3,\"kartas_id\":1,\"nosaukums_en\":\"Walk\","
                + "\"skaits\":null,\"items\":[{\"objectTypeId\":1,\"objectId\":101,\"orderId\":1},\"x\"],"
                + "\"filesize\":{\"en_lq\":10,\"fr_hq\":40},\"archive\":true}]}"));
        assertEquals(1, routes.size());
        Route route = routes.get(0);
        assertEquals("Walk", route.getNameEn());
        assertEquals(0, route.getCount());
        assertTrue(route.isDeleted());
        assertEquals(1, route.getItems().size());
        assertEquals(101, route.getItems().get(0).getId());
        assertEquals(3, route.getSize().getId());
        // The routes URL carries the given timestamp as its ts parameter.
        assertEquals(Api.getUrlRoutes(1500), "http://museum-api.example/api/?action=get_marsruts&ts=1500");
    }

    @Test
    public void routeSizeFollowsLanguageAndDevice() {
        Route route = new Route();
        // A route without a Size record reports 0.
        assertEquals(0, route.getSize("fr", false));
        Size size = new Size();
        size.setEn(10);
        size.setFr(20);
        size.setFrTablet(40);
        route.setSize(size);
        // French phone 20 and French tablet 40. The unknown language "de" falls back to the
        // English value, 10.
        assertEquals(20, route.getSize("fr", false));
        assertEquals(40, route.getSize("fr", true));
        assertEquals(10, route.getSize("de", false));
    }

    @Test
    public void searchTextIsFoldedAndDescriptionsSplitIntoParagraphs() {
        // Latvian letters are folded to their base letters while case is kept, and null passes
        // through as null.
        assertEquals("Janis Rozentals, Zala, Riga", TextUtil.normalizeText("Jānis Rozentāls, Žala, Rīga"));
        assertEquals("SKERSLIS", TextUtil.normalizeText("ŠĶĒRSLIS"));
        assertNull(TextUtil.normalizeText(null));

        // The text splits at paragraph tags and at line breaks. A whole text without tags is one
        // item, an empty text gives no items, and text before the first opening tag is dropped.
        assertEquals(Arrays.asList("One.", "Two", "Three."), TextUtil.split("<p>One.</p><p>Two<br />Three.</p>", "<p>", "</p>"));
        assertEquals(Arrays.asList("No paragraphs"), TextUtil.split("No paragraphs", "<p>", "</p>"));
        assertTrue(TextUtil.split("", "<p>", "</p>").isEmpty());
        assertEquals(Arrays.asList("Two."), TextUtil.split("One.</p><p>Two.</p>", "<p>", "</p>"));
    }

    /** A title too long for the width shrinks to the smallest size and stops there. */
    @Test
    public void titleThatCannotFitStopsShrinking() throws Exception {
        TextView title = new TextView(RuntimeEnvironment.getApplication());
        title.setText("The Cathedral");
        // fitText runs on a daemon thread that is joined for at most 10 s. A shrink loop that
        // never ends then fails the alive check instead of hanging the run or keeping the JVM up.
        Thread fit = new Thread(() -> TextUtil.fitText(title, 80));
        fit.setDaemon(true);
        fit.start();
        fit.join(10000);
        assertFalse(fit.isAlive());
        assertTrue(title.getTextSize() > 0);
    }

    @Test
    public void mediaFilesAreNamedByTheirUrlsHash() {
        // The Host runs App.onCreate, which the file helpers below need.
        new Host();
        PhpMd5FileNameGenerator names = new PhpMd5FileNameGenerator();
        assertEquals("6e7ij0fi9ozawi8ef3bzkr1ab", names.generate("http://museum-api.example/media/img1.jpg"));
        assertEquals("7hlljtrvvrx7xwqu109oa0fw7", Helper.getAudioFile("http://museum-api.example/media/a101fr.wav").getName());
        assertEquals("images", Helper.getImageFile("http://museum-api.example/media/img1.jpg").getParentFile().getName());
        // An empty URL gives no file name.
        assertNull(names.generate(""));
        // A null image URL counts as downloaded, so there is nothing to fetch for it.
        assertTrue(Helper.isImageDownloaded(null));
        assertFalse(Helper.isImageDownloaded("http://museum-api.example/media/img1.jpg"));
    }

    @Test
    public void smallUpdateRunsAtMostEveryFiveMinutes() {
        new Host();
        Settings settings = Settings.getInstance();
        settings.setLastUpdateTimeSmall(0);
        // Worked cases: 0 is due, one minute ago is not, six minutes ago is due, and a time one
        // minute in the future is also due.
        assertTrue(settings.isSmallUpdateTime());
        settings.setLastUpdateTimeSmall(System.currentTimeMillis() - 60 * 1000);
        assertFalse(settings.isSmallUpdateTime());
        settings.setLastUpdateTimeSmall(System.currentTimeMillis() - 6 * 60 * 1000);
        assertTrue(settings.isSmallUpdateTime());
        settings.setLastUpdateTimeSmall(System.currentTimeMillis() + 60 * 1000);
        assertTrue(settings.isSmallUpdateTime());
    }

    @Test
    public void appStartResetsUpdateTimesOfOlderVersions() {
        Host host = new Host();
        Settings settings = Settings.getInstance();
        // App start has already brought the stored version to 2.
        assertEquals(2, settings.getVersion());
        for (long version : new long[]{0, 1, 2}) {
            settings.setVersion(version);
            settings.setLastUpdateTimeSights(100);
            settings.setLastUpdateTimeRoutes(100);
            settings.setLastUpdateTimeMarks(100);
            // restart() clears the singleton, so Settings is fetched again after it.
            host.restart();
            settings = Settings.getInstance();
            assertEquals(2, settings.getVersion());
            // Starting from version 0 resets the sights time; starting from 0 or 1 resets the
            // routes time; the marks time is never reset.
            assertEquals(version == 0 ? 0 : 100, settings.getLastUpdateTimeSights());
            assertEquals(version < 2 ? 0 : 100, settings.getLastUpdateTimeRoutes());
            assertEquals(100, settings.getLastUpdateTimeMarks());
        }
    }
}
