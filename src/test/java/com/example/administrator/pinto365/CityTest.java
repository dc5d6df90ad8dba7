/*
 * Robolectric tests of choosing a city. A city picked from the list, or the located city, is
 * stored in the "config" preferences with its code and coordinates and is kept in the history. The
 * Home list then reloads for that city. Each test starts a backend and grants permissions in
 * setUp. The screens run on the main looper, and waitFor idles it until the asynchronous answers
 * land.
 */
package com.example.administrator.pinto365;

import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.pinto365.activity.CityActivity;
import com.example.administrator.pinto365.bean.CityBean;
import com.example.administrator.pinto365.bean.SpellStayTuiJianBean;
import com.example.administrator.pinto365.utils.UtilsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static org.junit.Assert.assertEquals;

/** A city picked from the list (narrowed by typing) is stored with its coordinates and Home reloads for it. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Permissions are granted before any activity starts.
        FindSteps.grantPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void typedAndPickedCityIsStoredAndHomeReloadsForIt() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView hotels = main.findViewById(R.id.lv1);
        // Home has loaded its first page: one row more than the ten hotels.
        waitFor(() -> hotels.getCount() == 1 + 10);

        CityActivity city = Robolectric.setupActivity(CityActivity.class);
        ListView cities = city.findViewById(R.id.lv);
        SharedPreferences config = city.getSharedPreferences("config", 0);
        // the ten business cities under their nine letters, and both lists cached
        waitFor(() -> config.contains("cityList") && config.contains("queryCity"));
        // 1 + 10 + 9 = 20 rows: the ten cities, the nine letter rows and one more row.
        assertEquals(1 + 10 + 9, cities.getCount());

        ((EditText) city.findViewById(R.id.et)).setText("杭");
        // Typing "杭" narrows the list to three rows, with 杭州市 at position 2.
        assertEquals(1 + 2, cities.getCount());
        assertEquals("杭州市", ((CityBean) cities.getItemAtPosition(2)).name);
        FindSteps.tapRow(cities, 2);

        waitFor(city::isFinishing);
        // Picking stores the city's code, name and latitude, and puts the city first in the
        // history.
        assertEquals("330100", config.getString("adCode", ""));
        assertEquals("杭州市", config.getString("cityName", ""));
        assertEquals("30.280059", config.getString("latitude", ""));
        assertEquals("杭州市", config.getString("history1", ""));
        // Home reloads for the new city, down to two results. The first result is 10013.
        waitFor(() -> hotels.getCount() == 1 + 2);
        assertEquals("10013", ((SpellStayTuiJianBean.ResultDataBean.PageDataBean) hotels.getItemAtPosition(1)).getCode());
        // The city label shows the name without its final "市".
        assertEquals("杭州", ((TextView) main.findViewById(R.id.city1)).getText().toString());
    }

    @Test
    public void theLocatedCityAndACityPickedAgainStoreTheirOwnCodes() throws Exception {
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
        // commit writes at once, so the preferences are in place before CityActivity starts and
        // reads them.
        config.edit().putString("currentCityName", "南京市").putString("currentProvince", "江苏省")
                .putString("currentAdCode", "320100").putString("history1", "杭州市").putString("historyAdCode1", "330100").commit();
        CityActivity located = Robolectric.setupActivity(CityActivity.class);
        // The location button picks the located city from the stored current city.
        located.findViewById(R.id.location_bt).performClick();
        waitFor(located::isFinishing);
        assertEquals("南京市", config.getString("cityName", ""));
        assertEquals("320100", config.getString("adCode", ""));   // not the fallback 苏州市's 320500

        CityActivity city = Robolectric.setupActivity(CityActivity.class);
        ListView cities = city.findViewById(R.id.lv);
        ((EditText) city.findViewById(R.id.et)).setText("杭");
        FindSteps.tapRow(cities, 2);   // 杭州市, the same as history1
        waitFor(city::isFinishing);
        // Picking a city that already sits in history1 still stores it, with its own code.
        assertEquals("杭州市", config.getString("cityName", ""));
        assertEquals("330100", config.getString("adCode", ""));
    }
}
