/*
 * Opens MainActivity's home tab with no city stored and checks its two lists of
 * SpellStayTuiJianBean rows. Each list is one header row followed by pages of ten from the
 * backend. The test loads one more page by pulling up, switches to the second tab, and checks that
 * two tiles start SpellStayActivity or SpellHotelActivity with a searchKeywords extra.
 */
package com.example.administrator.pinto365;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.pinto365.activity.SpellHotelActivity;
import com.example.administrator.pinto365.activity.SpellStayActivity;
import com.example.administrator.pinto365.bean.SpellStayTuiJianBean;
import com.example.administrator.pinto365.utils.UtilsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab lists the city's hotels and (民宿 tab) homestays, loads more, and its tiles open the finders. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        FindSteps.grantPermissions();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String code(ListView list, int row) {
        // Row 0 is a header, so data rows start at 1.
        return ((SpellStayTuiJianBean.ResultDataBean.PageDataBean) list.getItemAtPosition(row)).getCode();
    }

    @Test
    public void homeListsHotelsAndHomestaysOfTheCityAndTilesOpenTheFinders() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView hotels = main.findViewById(R.id.lv1);
        ListView stays = main.findViewById(R.id.lv2);
        // no city chosen yet: Suzhou, 10 a page of its 12 hotels
        waitFor(() -> hotels.getCount() == 1 + 10);
        assertEquals("10001", code(hotels, 1));
        FindSteps.loadMore(main.findViewById(R.id.refreshLayout1), hotels);
        // The pull-up adds the last 2 of the 12 hotels: 1 header + 10 + 2 = 13.
        waitFor(() -> hotels.getCount() == 1 + 12);

        TabLayout tabs = main.findViewById(R.id.hx_mTabLayout);
        // Selecting tab 1 loads the homestays and hides refreshLayout1, which holds the hotel
        // list.
        tabs.getTabAt(1).select();
        waitFor(() -> stays.getCount() == 1 + 10);
        assertEquals("20001", code(stays, 1));
        assertEquals(View.GONE, main.findViewById(R.id.refreshLayout1).getVisibility());

        main.findViewById(R.id.langmanqinglv).performClick();
        Intent stay = shadowOf(main).getNextStartedActivity();
        assertEquals(SpellStayActivity.class.getName(), stay.getComponent().getClassName());
        assertEquals("浪漫情侣", stay.getStringExtra("searchKeywords"));
        main.findViewById(R.id.haohua).performClick();
        Intent hotel = shadowOf(main).getNextStartedActivity();
        assertEquals(SpellHotelActivity.class.getName(), hotel.getComponent().getClassName());
        // The haohua tile passes "5" as its search keyword to the hotel finder.
        assertEquals("5", hotel.getStringExtra("searchKeywords"));
    }
}
