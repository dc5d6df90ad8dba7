/*
 * Logs a member in before the test, then opens the message centre and waits for its list to fill
 * from the server. It checks the first row and the last row by title, and the first row by time.
 */
package com.example.administrator.pinto365;

import android.widget.ListView;

import com.example.administrator.pinto365.activity.MessageActivity;
import com.example.administrator.pinto365.utils.UtilsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.OrderScreens.row;
import static com.example.administrator.pinto365.OrderScreens.text;
import static org.junit.Assert.assertEquals;

/** The message centre lists the member's own messages, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Logging in first makes the list belong to that member.
        OrderScreens.logIn(server);
    }

    @After
    public void tearDown() {
        Members.closeAll();
        server.stop();
    }

    @Test
    public void theMembersMessagesNewestFirst() throws Exception {
        ListView lv = Members.open(MessageActivity.class).findViewById(R.id.lv);
        // The adapter fills after the server answers, so the count is polled until all three rows
        // are in.
        waitFor(() -> lv.getAdapter().getCount() == 3);
        // Row 0 is the newest message, so it holds the latest time checked below.
        assertEquals("订单待支付提醒", text(row(lv, 0), R.id.message_title));
        assertEquals("2019-09-12 10:55:00", text(row(lv, 0), R.id.message_time));
        // Row 2 is the oldest of the three.
        assertEquals("欢迎加入爱拼途", text(row(lv, 2), R.id.message_title));
    }
}
