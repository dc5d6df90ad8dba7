/*
 * Robolectric tests of the launch screen against a BackendServer started fresh for each test.
 * setUp grants the runtime permissions and opens the "config" preferences that LaunchActivity
 * writes, and tearDown stops the server. Each test starts LaunchActivity and waits on those
 * preferences or on the activity finishing. It then reads the intent the activity started to learn
 * which screen comes next.
 */
package com.example.administrator.pinto365;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.example.administrator.pinto365.activity.GuidePage;
import com.example.administrator.pinto365.activity.LaunchActivity;
import com.example.administrator.pinto365.utils.UtilsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start caches the city lists and opens the guide (first run) or MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Started in setUp and stopped in tearDown; the server-down test replaces it with a fresh one
     * so tearDown still has a server to stop.
     */
    private BackendServer server;
    /**
     * The same "config" file the app uses; tests seed it before launch and assert on it
     * afterwards.
     */
    private SharedPreferences config;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Granting all five permissions up front keeps the launch from waiting on a permission
        // request; the denial test withdraws one of them again.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        // Mode 0 is Context.MODE_PRIVATE.
        config = app.getSharedPreferences("config", 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * LaunchActivity finishes only after its background work, so waiting for isFinishing ensures
     * the next screen has been started; getNextStartedActivity then takes that intent off the
     * recorded queue.
     */
    private Intent nextScreen(LaunchActivity activity) throws Exception {
        waitFor(() -> activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartCachesCityListsAndOpensGuide() throws Exception {
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        // Both keys are written asynchronously and possibly at different times, so the wait needs
        // both before either is read.
        waitFor(() -> config.contains("cityList") && config.contains("queryCity"));
        assertTrue(config.getString("cityList", "").contains("苏州市"));
        // Checks for a JSON fragment in the stored text instead of parsing it.
        assertTrue(config.getString("queryCity", "").contains("\"baiduCode\":\"224\""));
        // FIRST was never set, so this is a first run and the guide follows.
        assertEquals(GuidePage.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsStillLeadOnWithoutALocation() throws Exception {
        // Overrides the grant made in setUp for coarse location only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        // No system dialog appears under Robolectric, so the denial is fed straight into the
        // callback with request code 100.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未定位", config.getString("cityName", ""));
        assertEquals(GuidePage.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void cachedListIsRewrittenOnlyWhenTheVersionChanged() throws Exception {
        // FIRST false sends the launch to MainActivity; the cached cityList carries version
        // 20190901 with an empty data object.
        config.edit().putBoolean("FIRST", false)
                .putString("cityList", "{\"resultData\":{\"version\":\"20190901\",\"data\":{}}}").commit();
        // The server now reports an area version past the cached one; the wait below expects
        // queryCity to carry it.
        server.areas.areaVersion = "20200101";
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        waitFor(() -> config.getString("queryCity", "").contains("20200101"));
        assertEquals(MainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        // same version as the cached copy: left as it was
        assertFalse(config.getString("cityList", "").contains("苏州市"));
    }

    @Test
    public void withTheServerDownTheAppStillStartsAndCachesNothing() throws Exception {
        // Stopped before launch so every request the screen makes fails.
        server.stop();
        config.edit().putBoolean("FIRST", false).commit();
        // Same as setupActivity, but keeps the controller.
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextScreen(controller.get()).getComponent().getClassName());
        // A null default tells an absent key apart from an empty string.
        assertNull(config.getString("cityList", null));
        assertNull(config.getString("queryCity", null));
        // Restarted so the server field again holds a running server for tearDown.
        server = Backend.start();
    }
}
