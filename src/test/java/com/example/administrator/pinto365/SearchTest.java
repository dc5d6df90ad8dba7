/*
 * Covers search against the local backend: SearchActivity lists suggestions while text is typed,
 * its search button starts SearchFinishActivity with the keyword, and that screen fills separate
 * hotel and homestay lists with links to a detail screen and to "more" screens. Robolectric only
 * records started intents, so the test builds each next screen from the recorded intent. The
 * selected city lives in static fields of SearchActivity, which setUp resets before every test
 * because tests change them; the last test checks that picking a region row rewrites them and the
 * saved city.
 */
package com.example.administrator.pinto365;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.pinto365.activity.H5Activity;
import com.example.administrator.pinto365.activity.SearchActivity;
import com.example.administrator.pinto365.activity.SearchFinishActivity;
import com.example.administrator.pinto365.activity.SearchHotelActivity;
import com.example.administrator.pinto365.activity.SearchStayActivity;
import com.example.administrator.pinto365.utils.UtilsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.util.Scanner;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Suggestions while typing, the search page's hotels and homestays, its "more" lists; unknown text; region rows. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        FindSteps.grantPermissions();
        // the city Home falls back to when none is chosen (HomeFragment.getPosition)
        SearchActivity.selectAdCode = "320500";
        // Static fields outlive a test, so they are set again here each time; two of the tests
        // change them.
        SearchActivity.selectBdCode = "224";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static TextView text(ListView list, int row, int id) {
        // Builds a fresh row through the adapter, with no recycled view, to read one field of it.
        return list.getAdapter().getView(row, null, list).findViewById(id);
    }

    @Test
    public void suggestionsWhileTypingThenSearchPageAndItsMoreLists() throws Exception {
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        ListView suggestions = search.findViewById(R.id.lv);
        ((TextView) search.findViewById(R.id.editTextSearch)).setText("平江");
        // Suggestions arrive asynchronously; this text gives three rows, one per kind, each
        // prefixed by the city.
        waitFor(() -> suggestions.getCount() == 3);
        assertEquals("苏州市|酒店", text(suggestions, 0, R.id.content_tv).getText().toString());
        assertEquals("苏州市|民宿", text(suggestions, 1, R.id.content_tv).getText().toString());
        assertEquals("苏州市|景区", text(suggestions, 2, R.id.content_tv).getText().toString());

        search.findViewById(R.id.search_btn).performClick();
        // The search button only records a start; the keyword travels as the "searchKeyword"
        // extra.
        Intent found = shadowOf(search).getNextStartedActivity();
        assertEquals("平江", found.getStringExtra("searchKeyword"));
        SearchFinishActivity results = Robolectric.buildActivity(SearchFinishActivity.class, found).setup().get();
        LinearLayout hotels = results.findViewById(R.id.list_ll1);
        LinearLayout stays = results.findViewById(R.id.list_ll2);
        // Hotels and homestays fill two separate layouts, one child per result.
        waitFor(() -> hotels.getChildCount() == 1 && stays.getChildCount() == 1);
        assertEquals("平江路汉庭酒店", ((TextView) hotels.getChildAt(0).findViewById(R.id.stay_title)).getText().toString());
        assertEquals("平江路小院民宿", ((TextView) stays.getChildAt(0).findViewById(R.id.recommended_homestay_name)).getText().toString());
        stays.getChildAt(0).performClick();
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), detail.getComponent().getClassName());
        // A homestay row opens the H5 detail screen with its product code as an extra.
        assertEquals("20001", detail.getStringExtra("productCode"));

        results.findViewById(R.id.move_tv1).performClick();
        Intent more = shadowOf(results).getNextStartedActivity();
        assertEquals(SearchHotelActivity.class.getName(), more.getComponent().getClassName());
        ListView moreHotels = Robolectric.buildActivity(SearchHotelActivity.class, more).setup().get().findViewById(R.id.lv);
        // The "more" hotel list loads ten rows.
        waitFor(() -> moreHotels.getCount() == 10);
        results.findViewById(R.id.move_tv2).performClick();
        // The homestay "more" link only has to start the right screen; that screen is not built.
        assertEquals(SearchStayActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownTextGivesEmptyListsNotACrash() throws Exception {
        FindSteps.Answers answers = FindSteps.answers();
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        ListView suggestions = search.findViewById(R.id.lv);
        TextView box = search.findViewById(R.id.editTextSearch);
        box.setText("苏州");
        // Waiting for some suggestions first proves the list does fill, so the empty list below
        // comes from the unknown text and not from a slow answer.
        waitFor(() -> suggestions.getCount() > 0);
        box.setText("火星基地");
        waitFor(() -> suggestions.getCount() == 0);

        search.findViewById(R.id.search_btn).performClick();
        SearchFinishActivity results = Robolectric.buildActivity(SearchFinishActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        // The recorder shows the full-text search has answered before empty lists are asserted;
        // otherwise empty could just mean not loaded yet.
        waitFor(() -> answers.actions.contains("aipinto/fullTextSearch"));
        assertEquals(0, ((LinearLayout) results.findViewById(R.id.list_ll1)).getChildCount());
        assertEquals(0, ((LinearLayout) results.findViewById(R.id.list_ll2)).getChildCount());
        // An empty answer leaves both lists empty and the screen open.
        assertFalse(results.isFinishing());

        // no location and no city chosen yet: typing asks for no city's places
        SearchActivity.selectAdCode = "";
        SearchActivity first = Robolectric.setupActivity(SearchActivity.class);
        ((TextView) first.findViewById(R.id.editTextSearch)).setText("苏州");
        // Read right after typing: with no city code there are no suggestions.
        assertEquals(0, ((ListView) first.findViewById(R.id.lv)).getCount());
    }

    @Test
    public void regionRowTakesTheBaiduCodeOfItsOwnCityNotOfTheTypedText() throws Exception {
        SharedPreferences config = Robolectric.setupActivity(MainActivity.class).getSharedPreferences("config", 0);
        // The area list is fetched raw from the server, read whole through the "\A" delimiter, and
        // stored under queryCity in the app's preferences.
        String areas = new Scanner(new URL(server.url() + "aipinto/queryAllAreaList").openStream(), "UTF-8").useDelimiter("\\A").next();
        config.edit().putString("queryCity", areas).commit();
        SearchActivity.selectBdCode = "131";  // left from an earlier choice (北京)
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        ListView suggestions = search.findViewById(R.id.lv);
        ((TextView) search.findViewById(R.id.editTextSearch)).setText("姑苏");
        // This text matches a single region row.
        waitFor(() -> suggestions.getCount() == 1);

        suggestions.getAdapter().getView(0, null, suggestions).findViewById(R.id.search_rv).performClick();
        // Picking the row asks for confirmation; the positive button applies it and closes the
        // search.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(search::isFinishing);
        // The Baidu code becomes 224, the one setUp pairs with 320500, not the 131 left from
        // before; the saved adCode and city name follow the row.
        assertEquals("224", SearchActivity.selectBdCode);
        assertEquals("320508", config.getString("adCode", ""));
        assertEquals("苏州市", config.getString("cityName", ""));
    }
}
