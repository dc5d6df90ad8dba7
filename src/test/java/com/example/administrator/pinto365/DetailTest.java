/*
 * Robolectric tests of a product's detail screen, an H5Activity showing the page in a WebView with
 * an "Android" bridge. They cover the favourite icon's state and toggle, sharing, booking through
 * the page to the pay screen, and how links, phone numbers and back are handled. Each test starts
 * a backend, resets the member state and clears the "config" preferences. detail, heart and saved
 * are package-level helpers, so other tests reuse them. Some checks fetch pages from the server
 * directly over HTTP and call the bridge by reflection, the way the page script would.
 */
package com.example.administrator.pinto365;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.activity.H5Activity;
import com.example.administrator.pinto365.activity.LoginActivity;
import com.example.administrator.pinto365.activity.PayActivity;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.BackendServer;
import server.Orders;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.Members.open;
import static com.example.administrator.pinto365.Members.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product's detail page: favourite state and toggle, share, booking through the page's bridge to pay, its links. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Members.reset();
        // Clearing "config" stops stored member or city values from an earlier test from reaching
        // this one.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().clear().commit();
    }

    @After
    public void tearDown() {
        Members.closeAll();
        server.stop();
    }

    /** The detail page of a product as the product lists open it, for the nights from tomorrow to in 3 days. */
    static H5Activity detail(String productCode, String productType) {
        // Product type 3001 uses the houseInfo page, and any other type uses homeStay.
        String page = productType.equals("3001") ? "houseInfo" : "homeStay";
        // The address carries the logged-in member's code, the product, and stay dates of tomorrow
        // to three days on, as the product lists build it.
        return open(H5Activity.class, new Intent().putExtra("type", 5).putExtra("productType", productType)
                .putExtra("productCode", productCode)
                .putExtra("url", "http://203.0.113.10/aipinto/" + page + "?memberCode=" + BaseActivity.userInfo.getMemberCode()
                        + "&productCode=" + productCode + "&sourceType=" + productType + "&inDatetime=" + LocalDate.now().plusDays(1)
                        + "&outDatetime=" + LocalDate.now().plusDays(3) + "&distance="));
    }

    /** What the page at this address answers (a POST, as the booking page's script sends). */
    private static String fetch(String url, String method) throws Exception {
        // Opens the connection with the given method and reads the whole answer.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // The "\A" delimiter makes the whole stream one token, so next() returns the complete
        // body.
        return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The favourite icon's drawable once the state has come (0 before). */
    static int heart(H5Activity h5) {
        View heart = h5.findViewById(R.id.shoucang);
        // With no background the state has not arrived, so the result is 0. After that it is the
        // drawable resource the background was created from.
        return heart.getBackground() == null ? 0 : shadowOf(heart.getBackground()).getCreatedFromResId();
    }

    static boolean saved(BackendServer server, String type, String code) {
        // Checks the server's saved favourites of member M10001 for this product type.
        return server.favourites.saved.get("M10001").get(type).contains(code);
    }

    @Test
    public void favouriteShowsTheStateAddsAndASecondTapRemoves() throws Exception {
        OrderScreens.logIn(server);
        H5Activity saved = detail("10002", "3001");
        waitFor(() -> heart(saved) == R.drawable.redshoucang);
        Members.closeAll();   // every live detail screen acts on every favourite answer

        H5Activity h5 = detail("10001", "3001");
        waitFor(() -> heart(h5) == R.drawable.shoucang);
        assertEquals("酒店详情", ((TextView) h5.findViewById(R.id.title_tv)).getText().toString());
        // The page is loaded from the test server, not from the address that was put in the
        // intent.
        assertTrue(shadowOf((WebView) h5.findViewById(R.id.wv)).getLastLoadedUrl().startsWith(server.url() + "aipinto/houseInfo?"));

        // Recording starts before the first tap, so the count below covers both taps.
        OrderScreens.Answers answers = new OrderScreens.Answers();
        h5.findViewById(R.id.shoucang).performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertTrue(saved(server, "3001", "10001"));
        assertEquals(R.drawable.redshoucang, heart(h5));

        // the second tap deletes at once, without adding again first
        h5.findViewById(R.id.shoucang).performClick();
        waitFor(() -> "已取消收藏".equals(toast()));
        answers.close();
        assertFalse(saved(server, "3001", "10001"));
        assertEquals(R.drawable.shoucang, heart(h5));
        // Across both taps there was exactly one add request.
        assertEquals(1, answers.list.stream().filter(a -> a.getAction().equals("aipinto/addMemberCollection")).count());
    }

    @Test
    public void loggedOutTheFavouriteOpensLogin() throws Exception {
        H5Activity h5 = detail("20001", "3002");
        waitFor(() -> heart(h5) == R.drawable.shoucang);
        // Logged out, the tap shows a toast right away and starts LoginActivity. Nothing is saved.
        h5.findViewById(R.id.shoucang).performClick();
        assertEquals("请先登录！", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(h5).getNextStartedActivity().getComponent().getClassName());
        assertFalse(saved(server, "3002", "20001"));
    }

    @Test
    public void shareHandsTitleAndPageToTheShare() throws Exception {
        H5Activity h5 = detail("20001", "3002");
        // ShareAction.last holds the last share built. It gets the page address from the intent
        // and the title "爱拼图", and then reports the share as cancelled.
        h5.findViewById(R.id.submission).performClick();
        assertEquals(h5.getIntent().getStringExtra("url"), ShareAction.last.getWeb().toUrl());
        assertEquals("爱拼图", ShareAction.last.getWeb().getTitle());
        assertEquals("分享已取消", toast());
    }

    @Test
    public void bookingFromThePageMakesAnUnpaidOrderThatOpensPay() throws Exception {
        OrderScreens.logIn(server);
        H5Activity h5 = detail("20001", "3002");
        WebView wv = h5.findViewById(R.id.wv);
        // Fetches the loaded page and pulls out its reserveDetail link. "&amp;" in the link is
        // turned back into "&".
        String page = fetch(shadowOf(wv).getLastLoadedUrl(), "GET");
        Matcher link = Pattern.compile("href=\"(order/reserveDetail\\?[^\"]*)\"").matcher(page);
        assertTrue(link.find());
        String booking = server.url() + "aipinto/" + link.group(1).replace("&amp;", "&");
        // A backend page returns false, so the web view loads it itself, and the title changes to
        // 提交订单.
        assertFalse(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, booking));
        assertEquals("提交订单", ((TextView) h5.findViewById(R.id.title_tv)).getText().toString());

        // the page's 提交订单, as its script does: post to reserveSubmit, hand resultData to Android.gotoPay
        Matcher submit = Pattern.compile("'(reserveSubmit\\?[^']*)'").matcher(fetch(booking, "GET"));
        assertTrue(submit.find());
        // POSTs to reserveSubmit as the page's script would. The answer's resultData then goes to
        // gotoPay as a JSON string.
        JsonObject answer = new Gson().fromJson(fetch(server.url() + "aipinto/order/" + submit.group(1), "POST"), JsonObject.class);
        Object bridge = shadowOf(wv).getJavascriptInterface("Android");
        Method gotoPay = bridge.getClass().getMethod("gotoPay", String.class);
        gotoPay.setAccessible(true);
        gotoPay.invoke(bridge, answer.get("resultData").toString());
        PayActivity pay = Members.next(h5, PayActivity.class);
        // The pay screen shows the amount with the ¥ sign and two decimals. The server holds an
        // unpaid order (status "1") for the same 796.
        assertEquals("¥796.00", ((TextView) pay.findViewById(R.id.cash_et)).getText().toString());
        Orders.Order order = server.orders.find("M10001", answer.getAsJsonObject("resultData").get("orderCode").getAsString());
        assertEquals("1", order.orderFormStatus);
        assertEquals(new BigDecimal("796"), order.payAmount);
    }

    @Test
    public void linksSetTheTitleTelDialsAndBackWalksTheHistory() throws Exception {
        H5Activity h5 = detail("10001", "3001");
        WebView wv = h5.findViewById(R.id.wv);
        TextView title = h5.findViewById(R.id.title_tv);
        // Returning true means the app handles tel: links itself, with an ACTION_DIAL intent for
        // the same number.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "tel:0512-60001000"));
        Intent dial = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0512-60001000", dial.getDataString());

        // a page off the backend opens in the browser, not in the web view that has the Android bridge
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://example.com/pay"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(h5).getNextStartedActivity().getAction());

        String rules = server.url() + "aipinto/residenceRules";
        // rules is a backend page, so it stays in the web view.
        assertFalse(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, rules));
        // The web view's history gets both pages pushed onto it. The title then reads 退订政策 and the
        // favourite icon is hidden.
        shadowOf(wv).pushEntryToHistory(shadowOf(wv).getLastLoadedUrl());   // the web view's own history
        shadowOf(wv).pushEntryToHistory(rules);
        assertEquals("退订政策", title.getText().toString());
        assertEquals(View.GONE, h5.findViewById(R.id.shoucang).getVisibility());

        // The first back steps back in the web view's history, bringing back the product title and
        // the favourite icon. The second back finishes the screen.
        h5.findViewById(R.id.leftButton).performClick();
        assertEquals("酒店详情", title.getText().toString());
        assertEquals(View.VISIBLE, h5.findViewById(R.id.shoucang).getVisibility());
        assertFalse(h5.isFinishing());
        h5.findViewById(R.id.leftButton).performClick();
        assertTrue(h5.isFinishing());
    }
}
