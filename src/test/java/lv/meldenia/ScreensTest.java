package lv.meldenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.realm.Realm;

import lv.meldenia.dialog.DownloadDialog;
import lv.meldenia.fragment.MainFragment;
import lv.meldenia.fragment.TripFragment;
import lv.meldenia.model.Route;
import lv.meldenia.util.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page the pager shows. */
    private static View page(Host host) {
        ViewPager pager = host.view("view_pager");
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static View row(Host host, String list, int position) {
        RecyclerView view = host.view(list);
        view.scrollToPosition(position);
        host.idle(100);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /** J6: a route whose files are present opens its trip; one with missing files offers the download. */
    @Test
    public void routeListOpensDownloadedRoutesAndOffersTheRest() throws Exception {
        Host host = Host.downloaded("btn_en");
        host.back();
        assertNotNull(host.fragment(MainFragment.class));
        assertEquals("Paintings route", text(row(host, "recycler_view", 1), R.id.tv_title));
        host.tap("recycler_view:1");
        assertEquals(2, host.fragment(TripFragment.class).getArguments().getLong("id"));
        host.back();

        Route route = Host.query(realm -> realm.where(Route.class).equalTo("id", 2).findFirst());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        route.setAvailable(false);
        realm.commitTransaction();
        realm.close();
        assertTrue(Helper.getImageFile(route.getImageUrl(false)).delete());
        host.tap("recycler_view:1");
        assertTrue(host.dialog() instanceof DownloadDialog);
        assertTrue(text(host.dialog().getWindow().getDecorView(), R.id.btn_negative).startsWith("Download Paintings route ("));
        assertTrue(text(host.dialog().getWindow().getDecorView(), R.id.btn_positive).startsWith("Download all ("));
        host.tap("btn_negative");
        assertTrue(host.until(() -> route.isAvailable()));
        assertTrue(Helper.getImageFile(route.getImageUrl(false)).exists());
        host.tap("recycler_view:1");
        assertEquals(2, host.fragment(TripFragment.class).getArguments().getLong("id"));
    }

    /** J8: the trip page shows the route and its numbered stops with their icons. */
    @Test
    public void tripPageShowsTheRouteAndItsStops() throws Exception {
        Host host = Host.downloaded("btn_en");
        assertEquals(1, host.fragment(TripFragment.class).getArguments().getLong("id"));
        assertEquals("Old Town walk", text(row(host, "recycler_view", 1), R.id.tv_title));
        assertEquals("30 min", text(row(host, "recycler_view", 1), R.id.tv_time));
        assertEquals("3 objects", text(row(host, "recycler_view", 1), R.id.tv_count));
        assertEquals("Old Town walk.", text(row(host, "recycler_view", 3), R.id.tv_text));
        View stop = row(host, "recycler_view", 5);
        assertEquals("1", text(stop, R.id.tv_step));
        assertEquals("The Cathedral", text(stop, R.id.tv_title));
        assertEquals(View.VISIBLE, stop.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.VISIBLE, stop.findViewById(R.id.iv_eye).getVisibility());
        assertEquals("Portrait", text(row(host, "recycler_view", 7), R.id.tv_title));
        host.tap("btn_start");
        assertTrue(host.top() instanceof RouteActivity);
    }

    /** J9: walking a route steps through sights and marks, and a sight page hands next/previous/back on. */
    @Test
    public void walkingARouteStepsThroughSightsAndMarks() throws Exception {
        Host host = Host.downloaded("btn_en");
        host.tap("btn_start");
        ViewPager pager = host.view("view_pager");
        assertEquals("The Cathedral", text(page(host), R.id.tv_title));
        host.tap("btn_next");
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Walk on to hall 1.", text(page(host), R.id.tv_text));
        host.tap("btn_next");
        assertEquals(2, pager.getCurrentItem());

        page(host).findViewById(R.id.btn_show).performClick();
        host.idle(300);
        assertTrue(host.top() instanceof ObjectActivity);
        host.tap("btn_prev");
        host.idle(700);
        assertTrue(host.top() instanceof RouteActivity);
        assertEquals(1, pager.getCurrentItem());

        host.tap("btn_prev");
        page(host).findViewById(R.id.btn_show).performClick();
        host.idle(300);
        host.tap("btn_next");
        host.idle(700);
        assertEquals(1, pager.getCurrentItem());

        host.tap("btn_prev");
        host.tap("btn_prev");
        assertTrue(host.top() instanceof MainActivity);

        host.tap("btn_start");
        page(host).findViewById(R.id.btn_show).performClick();
        host.idle(300);
        host.tap("ll_back_container");
        assertTrue(host.top() instanceof MainActivity);
    }
}
