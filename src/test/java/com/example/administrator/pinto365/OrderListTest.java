/*
 * Tests of OrderActivity's five tab lists, run after logging in. dragUp builds a pull-up gesture
 * on a refresh layout to load the next page. One test checks the page sizes and counts per tab and
 * deletes from the to-review tab. Another shows that a "delOrder" broadcast is taken only locally
 * and that the server's refusal leaves the list alone. The last shows that answers arriving after
 * a tab change still land in the list that asked.
 */
package com.example.administrator.pinto365;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.pinto365.activity.OrderActivity;
import com.example.administrator.pinto365.utils.UtilsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.OrderScreens.confirm;
import static com.example.administrator.pinto365.OrderScreens.row;
import static com.example.administrator.pinto365.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's orders in each tab, ten a page with more on dragging up; delete only what the list offers. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        OrderScreens.logIn(server);
    }

    @After
    public void tearDown() {
        Members.closeAll();
        server.stop();
    }

    /**
     * Sends a down at y = 1000, moves to 800 and 600, and an up at 600: a 400 px upward drag at x
     * = 100. Events are 20 ms apart and share the down time t, as a gesture requires.
     */
    private static void dragUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {1000, 800, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void tabsListTheMembersOrdersWithMoreAndDelete() throws Exception {
        OrderActivity orders = Members.open(OrderActivity.class);
        // lv1 is the all-orders list on the first tab.
        ListView all = orders.findViewById(R.id.lv1);
        // The first page holds ten orders.
        waitFor(() -> all.getAdapter().getCount() == 10);
        assertEquals("待付款", text(row(all, 0), R.id.order_status_tv));
        assertEquals("苏州拼途大酒店", text(row(all, 0), R.id.title_tv));
        assertEquals("民宿", text(row(all, 1), R.id.order_type_tv));
        all.setSelection(9);   // scrolled to the end, then pulled up
        // Applies the scroll before the drag so the list counts as at its end.
        shadowOf(Looper.getMainLooper()).idle();
        // refreshLayout1 wraps lv1; the drag asks it for the next page.
        dragUp(orders.findViewById(R.id.refreshLayout1));
        waitFor(() -> all.getAdapter().getCount() == 13);   // M10002's order is not among them

        TabLayout tabs = orders.findViewById(R.id.mTabLayout);
        // lists and counts pair by index for tab i + 1; for example, tab 1 is lv2 with 2 unpaid
        // orders.
        int[] lists = {R.id.lv2, R.id.lv3, R.id.lv4, R.id.lv5};
        int[] counts = {2, 3, 2, 2};
        for (int i = 0; i < lists.length; i++) {
            tabs.getTabAt(i + 1).select();
            ListView list = orders.findViewById(lists[i]);
            // Copied to a final local so the lambda can use it.
            int count = counts[i];
            waitFor(() -> list.getAdapter().getCount() == count);
        }
        ListView refunds = orders.findViewById(R.id.lv5);
        assertEquals("退款中", text(row(refunds, 0), R.id.order_status_tv));

        // Tab 3 is lv4, the to-review list with two orders.
        tabs.getTabAt(3).select();
        ListView review = orders.findViewById(R.id.lv4);
        // On this tab cancel_tv carries the delete action.
        assertEquals("删除订单", text(row(review, 0), R.id.cancel_tv));
        row(review, 0).findViewById(R.id.cancel_tv).performClick();
        // The confirmation dialog opens after the tap.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        confirm();
        // The list reloads without the deleted order: 2 rows become 1.
        waitFor(() -> review.getAdapter().getCount() == 1);
        // Row 0 was O201909120006; the server now marks it deleted.
        assertTrue(server.orders.orders.get("O201909120006").deleted);
    }

    @Test
    public void deleteOfAnOrderInProgressIsRefusedAndItStaysListed() throws Exception {
        OrderActivity orders = Members.open(OrderActivity.class, new Intent().putExtra("type", 1));
        ListView unpaid = orders.findViewById(R.id.lv2);
        waitFor(() -> unpaid.getAdapter().getCount() == 2);
        // The pay label confirms these rows are unpaid orders.
        assertEquals("立即支付", text(row(unpaid, 0), R.id.enter_tv));
        // sent from outside the app it is not taken
        orders.sendBroadcast(new Intent("delOrder").putExtra("orderCode", "O201909120001"));
        // Delivers the global broadcast, if anything receives it; no dialog may follow.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        OrderScreens.Answers answers = new OrderScreens.Answers();
        // Sent through LocalBroadcastManager, the same request is taken and asks for confirmation.
        LocalBroadcastManager.getInstance(orders).sendBroadcast(new Intent("delOrder").putExtra("orderCode", "O201909120001"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        confirm();
        waitFor(() -> answers.last("aipinto/order/del") != null);
        // Closed once the awaited answer is in; last() is still read afterwards.
        answers.close();
        assertTrue(answers.last("aipinto/order/del").contains("进行中的订单不能删除"));
        assertFalse(server.orders.orders.get("O201909120001").deleted);
        // The refused delete leaves both unpaid orders listed.
        assertEquals(2, unpaid.getAdapter().getCount());
    }

    @Test
    public void aPageAnsweredAfterTheTabChangedGoesToTheTabThatAskedForIt() throws Exception {
        OrderActivity orders;
        synchronized (server) {   // the server answers neither page before both are asked for
            // Opening and switching tabs inside the block leaves both page requests waiting at
            // once.
            orders = Members.open(OrderActivity.class);
            ((TabLayout) orders.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        }
        ListView all = orders.findViewById(R.id.lv1);
        ListView unpaid = orders.findViewById(R.id.lv2);
        // Each list must hold its own page (10 on lv1, 2 on lv2) even though the all-orders answer
        // came after tab 1 was selected.
        waitFor(() -> all.getAdapter().getCount() == 10 && unpaid.getAdapter().getCount() == 2);
    }
}
