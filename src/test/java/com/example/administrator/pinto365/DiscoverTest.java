/*
 * Drives the Discover tab of MainActivity against a BackendServer started for each test. Each test
 * opens main through Members, switches to the find tab and waits for the tab's ListView to hold
 * five rows before asserting. The first test follows a row into the show article screen, checks
 * its URL in the extra and in the WebView, sends a new-window link back into that WebView, and
 * checks the share payload. The second test checks that the message icon starts LoginActivity
 * until OrderScreens.logIn has run.
 */
package com.example.administrator.pinto365;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.example.administrator.pinto365.activity.LoginActivity;
import com.example.administrator.pinto365.activity.MessageActivity;
import com.example.administrator.pinto365.activity.show;
import com.example.administrator.pinto365.frament.FindFragment;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Discover tab lists articles of each type; a row opens the article, which can be shared. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class DiscoverTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Members.reset();
        // Clearing the "config" preferences before any screen opens keeps values written in one
        // test from changing what the next one sees.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().clear().commit();
    }

    @After
    public void tearDown() throws Exception {
        Thread.sleep(2100);   // the home tab's start-up timer (2 s) runs out while its screen lives
        // Idling after the sleep runs what the expired timer posted to the main looper, and it has
        // to happen before closeAll takes the screens down.
        shadowOf(Looper.getMainLooper()).idle();
        Members.closeAll();
        server.stop();
    }

    /**
     * Stores the opened screen in main so tests can click its other views. The first wait matters
     * because lv only exists once FindFragment's view is attached; looking it up earlier would
     * give null.
     */
    private ListView discover() throws Exception {
        main = Members.open(MainActivity.class);
        main.findViewById(R.id.tab_find).performClick();
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FindFragment));
        ListView lv = main.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter().getCount() == 5);
        return lv;
    }

    @Test
    public void articlesOfEachTypeAndARowOpensItsArticle() throws Exception {
        ListView lv = discover();
        // The first three rows report view types 0, 1 and 2, so each of them uses a different row
        // layout.
        assertEquals(0, lv.getAdapter().getItemViewType(0));
        assertEquals(1, lv.getAdapter().getItemViewType(1));
        assertEquals(2, lv.getAdapter().getItemViewType(2));

        OrderScreens.row(lv, 1).findViewById(R.id.ll_bg1).performClick();
        show article = Members.next(main, show.class);
        // Row 1 maps to discoverCode D0002, and the same URL is expected both in the "URL" extra
        // and as the page the WebView last loaded.
        String url = server.url() + "aipinto/discover?discoverCode=D0002";
        assertEquals(url, article.getIntent().getStringExtra("URL"));
        // The webview id names a container whose first child is the WebView.
        WebView page = (WebView) ((ViewGroup) article.findViewById(R.id.webview)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // a link the page opens in a new window loads in the article's own view
        WebView.WebViewTransport transport = page.new WebViewTransport();
        // The message's obj is the transport, which the chrome client fills with a new WebView.
        // Returning true from that popup's client for the D0001 link, while the original page then
        // shows it, proves the link was redirected.
        shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true,
                Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        WebView popup = transport.getWebView();
        String link = server.url() + "aipinto/discover?discoverCode=D0001";
        assertTrue(shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, link));
        assertEquals(link, shadowOf(page).getLastLoadedUrl());

        article.findViewById(R.id.submission).performClick();
        assertEquals(url, ShareAction.last.getWeb().toUrl());
        assertEquals("平江路、山塘街、十全街：三条老街三种民宿", ShareAction.last.getWeb().getTitle());
        assertEquals(server.catalog.product("20001").get("cover").getAsString(), ShareAction.last.getWeb().getThumbImage().asUrlImage());
    }

    @Test
    public void theMessageIconAsksToLogInFirst() throws Exception {
        discover();
        main.findViewById(R.id.rightButton2).performClick();
        // The member is logged out here because setUp reset Members.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        OrderScreens.logIn(server);
        main.findViewById(R.id.rightButton2).performClick();
        // getNextStartedActivity takes intents off the shadow's queue, so this call sees only the
        // intent from the second click.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
    }
}
