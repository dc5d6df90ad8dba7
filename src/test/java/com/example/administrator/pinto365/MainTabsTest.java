/*
 * Drives the real start path: LaunchActivity with FIRST false hands over to MainActivity, which is
 * then opened with that intent. Each of the five tabs is clicked in turn, checking that only the
 * matching fragment in main_content is visible. setUp logs everyone out through Members.reset.
 * tearDown waits out HomeFragment's delayed city read before destroying the screens and stopping
 * the server.
 */
package com.example.administrator.pinto365;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.example.administrator.pinto365.activity.LaunchActivity;
import com.example.administrator.pinto365.frament.ChatFragment;
import com.example.administrator.pinto365.frament.FindFragment;
import com.example.administrator.pinto365.frament.HomeFragment;
import com.example.administrator.pinto365.frament.MineFragment;
import com.example.administrator.pinto365.frament.TripFragment;
import com.example.administrator.pinto365.utils.UtilsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start reaches MainActivity, whose five tabs each show their own fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Clears any member left logged in by an earlier test.
        Members.reset();
    }

    @After
    public void tearDown() throws Exception {
        // HomeFragment (the first tab) reads the city 2 s after it starts: let that run while MainActivity lives
        Thread.sleep(2100);
        // Runs the main-looper work that came due during the sleep; it must happen before closeAll
        // destroys MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        // Screens are destroyed before the server stops, so none is left waiting on it.
        Members.closeAll();
        server.stop();
    }

    @Test
    public void startReachesTheFiveTabs() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        // With FIRST false the launch goes to MainActivity instead of the guide.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().putBoolean("FIRST", false).commit();
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        waitFor(launch::isFinishing);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Opened through Members so tearDown's closeAll destroys it.
        MainActivity main = Members.open(MainActivity.class, next);
        // tabs and shown pair by index: clicking tabs[i] must show shown[i].
        int[] tabs = {R.id.tab_home, R.id.tab_trip, R.id.tab_chat, R.id.tab_find, R.id.tab_mine};
        Class<?>[] shown = {HomeFragment.class, TripFragment.class, ChatFragment.class, FindFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Lets the fragment transaction started by the click commit before the fragments are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // Includes hidden fragments as well as the shown one.
            List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment.getId() == R.id.main_content) {
                    // The message names the fragment; only the tab's own fragment may be visible.
                    // For example, at i = 2 ChatFragment is visible while HomeFragment and
                    // TripFragment are hidden.
                    assertEquals(fragment.getClass().getSimpleName(), fragment.getClass() == shown[i], fragment.isVisible());
                }
            }
            // Each tab adds its fragment on first click and earlier ones stay (hidden, not
            // removed). After the third click, three fragments sit in main_content.
            assertEquals(i + 1, fragments.stream().filter(f -> f.getId() == R.id.main_content).count());
        }
    }
}
