/*
 * Checks the favourites tab of MainActivity for a member logged in during setUp. The tab's
 * TripFragment holds child fragments, and list() picks one by class through pages() and returns
 * its ListView. The tests compare row titles with the backend's stored favourites, rebuild
 * MainActivity and count the ViewPager's pages, and add and remove a favourite on the detail
 * screen while the hotel list follows. They also pull up for more to show that empty next pages
 * leave the shown rows in place.
 */
package com.example.administrator.pinto365;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.pinto365.activity.H5Activity;
import com.example.administrator.pinto365.frament.JiuDianFragment;
import com.example.administrator.pinto365.frament.MinSuFragment;
import com.example.administrator.pinto365.frament.TripFragment;
import com.example.administrator.pinto365.utils.UtilsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.Members.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The favourites tab lists the member's hotels and homestays and follows the detail page's changes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class FavouritesTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Logging in before main opens means the tab's first requests already carry the member.
        OrderScreens.logIn(server);
        main = Members.open(MainActivity.class);
        main.findViewById(R.id.tab_trip).performClick();
    }

    @After
    public void tearDown() throws Exception {
        Thread.sleep(2100);   // the home tab's start-up timer (2 s) runs out while its screen lives
        shadowOf(Looper.getMainLooper()).idle();
        Members.closeAll();
        server.stop();
    }

    /** The list of the favourites tab's page of this type (a page of the tab's own fragments). */
    private ListView list(Class<? extends Fragment> type) throws Exception {
        // Child fragments appear only after the tab's own fragment transaction, so the test waits
        // before searching. Null is returned only if the match vanished between the wait and the
        // loop.
        waitFor(() -> pages().stream().anyMatch(type::isInstance));
        for (Fragment f : pages()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.lv);
            }
        }
        return null;
    }

    private List<Fragment> pages() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a visible TripFragment counts. With none, an empty list comes back, so the wait
            // in list() keeps polling instead of failing.
            if (f instanceof TripFragment && f.isVisible()) {
                return f.getChildFragmentManager().getFragments();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Reads each row's name view through OrderScreens.row, in adapter order, so the string form of
     * the list also checks the rows' order.
     */
    private static List<String> titles(ListView lv) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            titles.add(OrderScreens.text(OrderScreens.row(lv, i), R.id.recommended_homestay_name));
        }
        return titles;
    }

    @Test
    public void theTabListsTheMembersHotelsAndHomestays() throws Exception {
        ListView hotels = list(JiuDianFragment.class);
        ListView stays = list(MinSuFragment.class);
        waitFor(() -> hotels.getAdapter().getCount() == 2 && stays.getAdapter().getCount() == 1);
        assertEquals("[平江路汉庭酒店, 观前街如家酒店]", titles(hotels).toString());
        assertEquals("[山塘街网红民宿]", titles(stays).toString());
        assertEquals("我的收藏", ((TextView) main.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void theTabShowsItsPagesAgainWhenMainIsRecreated() throws Exception {
        // A separate controller is built so that recreate() acts on a screen this test owns, not
        // on main from setUp.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_trip).performClick();
        // Waiting for the ViewPager makes sure the tab was built before the screen is recreated.
        waitFor(() -> controller.get().findViewById(R.id.hx_mViewPager) != null);
        controller.recreate();
        Fragment tab = null;   // the favourites tab the new screen made
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            // Keeps the last TripFragment in the new manager's list. If there is none, tab stays
            // null and the next line throws.
            tab = f instanceof TripFragment ? f : tab;
        }
        ViewPager pages = tab.getView().findViewById(R.id.hx_mViewPager);
        waitFor(() -> pages.getChildCount() == 2);
        // This is the same timer wait as in tearDown, done here because the controller's screen is
        // destroyed inside the test.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    @Test
    public void anAddOrDeleteOnTheDetailPageShowsUpInTheTab() throws Exception {
        ListView hotels = list(JiuDianFragment.class);
        waitFor(() -> hotels.getAdapter().getCount() == 2);
        H5Activity h5 = DetailTest.detail("10001", "3001");
        // The heart must be set before the click, so that the click acts on a loaded favourite
        // state.
        waitFor(() -> DetailTest.heart(h5) != 0);
        h5.findViewById(R.id.shoucang).performClick();
        // The new favourite shows as row 0, making three hotels.
        waitFor(() -> hotels.getAdapter().getCount() == 3);
        assertEquals("苏州拼途大酒店", titles(hotels).get(0));
        h5.findViewById(R.id.shoucang).performClick();
        // The second click undoes the favourite. The test waits for both the toast and the count
        // to fall back to 2.
        waitFor(() -> "已取消收藏".equals(toast()) && hotels.getAdapter().getCount() == 2);
    }

    @Test
    public void loadMoreKeepsTheRowsAlreadyShown() throws Exception {
        ListView hotels = list(JiuDianFragment.class);
        ListView stays = list(MinSuFragment.class);
        waitFor(() -> hotels.getAdapter().getCount() == 2 && stays.getAdapter().getCount() == 1);
        // The recorder is created before the two pulls, so the answers to both pulls are seen.
        OrderScreens.Answers answers = new OrderScreens.Answers();
        FindSteps.loadMore((View) hotels.getParent(), hotels);
        FindSteps.loadMore((View) stays.getParent(), stays);
        // Waits until an answer for each list's action has arrived; the counts below are read only
        // after that.
        waitFor(() -> answers.last("aipinto/queryMemberCollection") != null && answers.last("SHOUCANGMINSU") != null);
        answers.close();
        // the next pages (currentPage 1) are empty: each used to replace its list, leaving nothing
        assertEquals(2, hotels.getAdapter().getCount());
        assertEquals(1, stays.getAdapter().getCount());
    }
}
