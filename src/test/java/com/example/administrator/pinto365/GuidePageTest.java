/*
 * Checks the GuidePage pager and its two ways out, skip and the last page's button. Each must
 * write FIRST as false into the "config" preferences and start MainActivity. The first test then
 * starts LaunchActivity, which with the flag written must finish and start MainActivity.
 */
package com.example.administrator.pinto365;

import android.Manifest;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.administrator.pinto365.activity.GuidePage;
import com.example.administrator.pinto365.activity.LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Three guide pages; skip or the last page's button ends the guide for good. */
@RunWith(RobolectricTestRunner.class)
public class GuidePageTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void lastPageButtonOpensMainAndTheNextStartSkipsTheGuide() throws Exception {
        // Only this test grants these permissions before starting screens; the skip test runs
        // without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        GuidePage guide = Robolectric.setupActivity(GuidePage.class);
        ViewPager pager = guide.findViewById(R.id.vp);
        View entry = guide.findViewById(R.id.btn_entry);
        assertEquals(3, pager.getAdapter().getCount());
        // The entry button stays hidden until the pager reaches index 2, the last of its three
        // pages.
        assertEquals(View.GONE, entry.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        SharedPreferences config = guide.getSharedPreferences("config", 0);
        // getBoolean defaults to true here, so an absent key would read as true. assertFalse
        // therefore proves the click wrote false.
        assertFalse(config.getBoolean("FIRST", true));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        // LaunchActivity finishes after setup returns, so the test waits for isFinishing before
        // reading the intent it started.
        Backend.waitFor(() -> launch.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipEndsTheGuide() {
        GuidePage guide = Robolectric.setupActivity(GuidePage.class);
        guide.findViewById(R.id.pass_tv).performClick();
        assertFalse(guide.getSharedPreferences("config", 0).getBoolean("FIRST", true));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
