/*
 * Drives the homestay search screens under Robolectric against a backend that setUp starts and
 * tearDown stops around each test. Each test opens SpellStayActivity or QueryStayActivity and
 * waits through waitFor until the list rows and theme buttons arrive. It then clicks filter views
 * by id and checks which stays remain by the code of each row's bean. The helpers read a row's
 * code, repeat a click and open the query screen already loaded.
 */
package com.example.administrator.pinto365;

import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.pinto365.activity.QueryStayActivity;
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

/** The homestay entry screen, then the filtered list: rooms, rental type, guests, beds, keywords, distance. */
@RunWith(RobolectricTestRunner.class)
public class StayFinderTest {

    /**
     * Set again in every setUp, so tearDown always stops the server of the test that just ran.
     */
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

    /**
     * Reads the adapter's data item rather than the row's views, so the check is on the bound
     * bean; the cast assumes the list holds PageDataBean items.
     */
    private static String code(ListView list, int row) {
        return ((SpellStayTuiJianBean.ResultDataBean.PageDataBean) list.getItemAtPosition(row)).getCode();
    }

    /**
     * Clicks the view with this id the given number of times; zero clicks nothing, and an id
     * missing from the screen's layout fails with a NullPointerException.
     */
    private static void tap(QueryStayActivity stays, int id, int times) {
        for (int i = 0; i < times; i++) {
            stays.findViewById(id).performClick();
        }
    }

    /**
     * setup() runs the activity through its start-up lifecycle with the given intent, then blocks
     * until the first page of 10 stays and the 7 theme entries in gl1 are both present, so later
     * filter clicks act on a loaded screen.
     */
    private QueryStayActivity queryScreen(Intent intent) throws Exception {
        QueryStayActivity stays = Robolectric.buildActivity(QueryStayActivity.class, intent).setup().get();
        ListView list = stays.findViewById(R.id.spellstaylv);
        GridLayout themes = stays.findViewById(R.id.gl1);
        waitFor(() -> list.getCount() == 10 && themes.getChildCount() == 7);
        return stays;
    }

    @Test
    public void entryScreenThenListNarrowedByRoomsRentalGuestsBedsAndTheme() throws Exception {
        SpellStayActivity spell = Robolectric.setupActivity(SpellStayActivity.class);
        ListView recommended = spell.findViewById(R.id.spellstaylv);
        // The recommended list must reach 13 entries (1 + 12) before the query button is pressed.
        waitFor(() -> recommended.getCount() == 1 + 12);
        spell.findViewById(R.id.bt_query).performClick();
        // Robolectric only records the intent SpellStayActivity started; building
        // QueryStayActivity from it gives the query screen the extras the entry screen set.
        QueryStayActivity stays = queryScreen(shadowOf(spell).getNextStartedActivity());
        ListView list = stays.findViewById(R.id.spellstaylv);
        // Loading the next page grows the list from 10 to 12, so the second page holds 2 stays.
        FindSteps.loadMore(stays.findViewById(R.id.refreshLayout), list);
        waitFor(() -> list.getCount() == 12);

        tap(stays, R.id.menu_tv4, 1);
        tap(stays, R.id.huxing_btn2, 1);
        tap(stays, R.id.chu_zu_btn1, 1);
        // Four clicks of the guest plus button must show "4" in ren_shu_tv, checked below before
        // the filters are applied.
        tap(stays, R.id.ren_shu_jia_btn, 4);
        tap(stays, R.id.chuang_pu_shu_jia_btn, 2);
        assertEquals("4", ((TextView) stays.findViewById(R.id.ren_shu_tv)).getText().toString());
        // show_bt2 applies the chosen rooms, rental type, guests and beds, leaving stays 20001 and
        // 20010 in that order.
        tap(stays, R.id.show_bt2, 1);
        waitFor(() -> list.getCount() == 2);
        assertEquals("20001", code(list, 0));
        assertEquals("20010", code(list, 1));

        // The earlier choices are not entered again, so the single expected stay 20010 relies on
        // the menu keeping them alongside the new theme.
        tap(stays, R.id.menu_tv4, 1);
        FindSteps.withText(stays.findViewById(R.id.gl1), "亲子出游").performClick();
        tap(stays, R.id.show_bt2, 1);
        waitFor(() -> list.getCount() == 1);
        assertEquals("20010", code(list, 0));
    }

    @Test
    public void tenKilometresIsTheOptionShownAsChosen() throws Exception {
        // Built directly with the three extras as empty strings, skipping the entry screen.
        QueryStayActivity stays = queryScreen(new Intent().putExtra("startTime", "").putExtra("endTime", "").putExtra("searchKeywords", ""));
        ListView list = stays.findViewById(R.id.spellstaylv);
        tap(stays, R.id.menu_tv2, 1);
        // Choosing the third distance option drops the list from 10 to 9 stays and relabels the
        // menu header "10公里".
        tap(stays, R.id.menu_child2_btn3, 1);
        waitFor(() -> list.getCount() == 9);
        assertEquals("10公里", ((TextView) stays.findViewById(R.id.menu_tv2)).getText().toString());
        // Only the chosen option's check icon shows; the earlier option's icon is INVISIBLE, not
        // GONE, and colours compare as full-alpha ARGB ints.
        assertEquals(View.VISIBLE, stays.findViewById(R.id.menu_child2_iv3).getVisibility());
        assertEquals(View.INVISIBLE, stays.findViewById(R.id.menu_child2_iv2).getVisibility());
        assertEquals(0xffff3b4d, ((TextView) stays.findViewById(R.id.menu_child2_tv3)).getCurrentTextColor());
        assertEquals(0xff4a4a4a, ((TextView) stays.findViewById(R.id.menu_child2_tv2)).getCurrentTextColor());
    }
}
