/*
 * Drives SpellHotelActivity, the hotel entry screen, and QueryHotelActivity, the list it starts.
 * Dates come from a popup calendar whose day cells are found by tag, and price and level from a
 * dialog sheet. The intent bt_query starts is fed to buildActivity, so the list screen gets the
 * same extras. Each filter on the list screen then narrows the list further. The last test stops
 * the server first, so the filter panels are used without any loaded options.
 */
package com.example.administrator.pinto365;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.pinto365.activity.QueryHotelActivity;
import com.example.administrator.pinto365.activity.QueryStayActivity;
import com.example.administrator.pinto365.activity.SpellHotelActivity;
import com.example.administrator.pinto365.bean.SpellStayTuiJianBean;
import com.example.administrator.pinto365.utils.UtilsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Dates (and price/level) on the hotel entry screen, then the filtered list and its filters. */
@RunWith(RobolectricTestRunner.class)
public class HotelFinderTest {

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
        return ((SpellStayTuiJianBean.ResultDataBean.PageDataBean) list.getItemAtPosition(row)).getCode();
    }

    /**
     * Counts from the clock's today, and Calendar.add carries over month and year ends.
     */
    private static Calendar day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return day;
    }

    private static String picker(Calendar day) {
        // Calendar.MONTH starts at 0, hence the +1. There is no zero padding, so the 5th of the
        // third month gives the year followed by "-3-5", the form the picker's day tags are looked
        // up by.
        return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
    }

    private SpellHotelActivity entryScreen() throws Exception {
        SpellHotelActivity spell = Robolectric.setupActivity(SpellHotelActivity.class);
        ListView recommended = spell.findViewById(R.id.recommended_hotel_lv);
        // One header row plus the first page of ten recommended hotels.
        waitFor(() -> recommended.getCount() == 1 + 10);
        return spell;
    }

    @Test
    public void datesThenFilteredListNarrowedByKeywordDistanceAndLevel() throws Exception {
        SpellHotelActivity spell = entryScreen();
        spell.findViewById(R.id.date_rl).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View days = picker.getContentView();
        days.findViewWithTag(picker(day(1))).performClick();
        // The first tap sets the start (today + 1) and the second the end (today + 3), giving 3 −
        // 1 = 2 nights in total_night.
        days.findViewWithTag(picker(day(3))).performClick();
        FindSteps.withText(days, "确定").performClick();
        assertEquals("共2晚", ((TextView) spell.findViewById(R.id.total_night)).getText().toString());

        spell.findViewById(R.id.bt_query).performClick();
        Intent query = shadowOf(spell).getNextStartedActivity();
        // startTime uses zero-padded yyyy-MM-dd, unlike the picker's tags.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day(1).getTime()), query.getStringExtra("startTime"));
        QueryHotelActivity hotels = Robolectric.buildActivity(QueryHotelActivity.class, query).setup().get();
        ListView list = hotels.findViewById(R.id.spellstaylv);
        GridLayout facilities = hotels.findViewById(R.id.gl1);
        // Both the first page of ten and the six facility options must be loaded before any filter
        // is tapped.
        waitFor(() -> list.getCount() == 10 && facilities.getChildCount() == 6);

        hotels.findViewById(R.id.menu_tv4).performClick();
        FindSteps.withText(facilities, "免费WiFi").performClick();
        hotels.findViewById(R.id.show_bt2).performClick();
        // Each wait starts from the count the last one reached: WiFi takes 10 to 7, the distance
        // option to 5, and level price_bt2 to 1, which is hotel 10005.
        waitFor(() -> list.getCount() == 7);
        hotels.findViewById(R.id.menu_tv2).performClick();
        hotels.findViewById(R.id.menu_child2_btn1).performClick();
        waitFor(() -> list.getCount() == 5);
        hotels.findViewById(R.id.menu_tv3).performClick();
        assertEquals("舒适型", ((TextView) hotels.findViewById(R.id.price_bt2)).getText().toString());
        hotels.findViewById(R.id.price_bt2).performClick();
        hotels.findViewById(R.id.show_bt1).performClick();
        waitFor(() -> list.getCount() == 1);
        assertEquals("10005", code(list, 0));
    }

    @Test
    public void priceAndLevelChosenOnTheEntryScreenNarrowTheList() throws Exception {
        SpellHotelActivity spell = entryScreen();
        spell.findViewById(R.id.price_star).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.price1).performClick();
        sheet.findViewById(R.id.star4).performClick();
        sheet.findViewById(R.id.sure).performClick();
        // The sheet's price and level choices are written, joined, into the price_star text.
        assertEquals("¥150-¥300,4星/高档", ((TextView) spell.findViewById(R.id.price_star)).getText().toString());

        spell.findViewById(R.id.bt_query).performClick();
        QueryHotelActivity hotels = Robolectric.buildActivity(QueryHotelActivity.class, shadowOf(spell).getNextStartedActivity()).setup().get();
        ListView list = hotels.findViewById(R.id.spellstaylv);
        waitFor(() -> list.getCount() == 1);
        // Price and level together leave only hotel 10012.
        assertEquals("10012", code(list, 0));

        // 重置 clears what the query is filtered by, as it clears what the screen shows
        spell.findViewById(R.id.price_star).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.reset).performClick();
        again.findViewById(R.id.sure).performClick();
        assertEquals("", ((TextView) spell.findViewById(R.id.price_star)).getText().toString());
        spell.findViewById(R.id.bt_query).performClick();
        Intent all = shadowOf(spell).getNextStartedActivity();
        // The concatenation equals "" only if all three extras are empty strings. A null extra
        // would add "null" to the result.
        assertEquals("", all.getStringExtra("priceMax") + all.getStringExtra("priceMin") + all.getStringExtra("hotelLevel"));
    }

    @Test
    public void withoutTheFilterListsClearAndShowStillWork() throws Exception {
        // The server is stopped before either screen opens. It is started again at the end because
        // tearDown stops it once more.
        server.stop();   // the filter lists never come
        QueryHotelActivity hotels = Robolectric.setupActivity(QueryHotelActivity.class);
        hotels.findViewById(R.id.menu_tv4).performClick();
        hotels.findViewById(R.id.clear_bt2).performClick();
        hotels.findViewById(R.id.show_bt2).performClick();
        QueryStayActivity stays = Robolectric.setupActivity(QueryStayActivity.class);
        stays.findViewById(R.id.menu_tv4).performClick();
        stays.findViewById(R.id.clear_bt2).performClick();
        stays.findViewById(R.id.show_bt2).performClick();
        // After show, the fourth filter panel is hidden again even though no options were loaded.
        assertEquals(View.GONE, hotels.findViewById(R.id.menu_child_ll4).getVisibility());
        server = Backend.start();
    }
}
