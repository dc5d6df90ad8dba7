/*
 * Cancellation tests for orders, run after logging in. The first follows the real path: the unpaid
 * tab's cancel button opens OrderCancelActivity, a reason is picked and submitted, and the
 * server's order and the reloaded list are checked. The second opens the cancel screen directly
 * for a paid order. It shows that submitting without a reason sends nothing, and that the server's
 * refusal text is shown while the order stays as it was. OrderScreens.Answers records the server's
 * answers by path.
 */
package com.example.administrator.pinto365;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.example.administrator.pinto365.activity.OrderActivity;
import com.example.administrator.pinto365.activity.OrderCancelActivity;
import com.example.administrator.pinto365.utils.UtilsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.OrderScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An unpaid order cancelled with a reason is cancelled on the server and the list reloads. */
@RunWith(RobolectricTestRunner.class)
public class OrderCancelTest {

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

    @Test
    public void unpaidOrderIsCancelledWithTheReasonAndTheListReloads() throws Exception {
        // type 1 opens the unpaid tab, whose list is lv2.
        OrderActivity orders = Members.open(OrderActivity.class, new Intent().putExtra("type", 1));
        ListView unpaid = orders.findViewById(R.id.lv2);
        waitFor(() -> unpaid.getAdapter().getCount() == 2);
        // Row 0 is order O201909120001, as the server-side checks below show.
        row(unpaid, 0).findViewById(R.id.cancel_tv).performClick();
        // Asserts the started intent targets OrderCancelActivity and opens it with that intent, so
        // it gets the order code.
        OrderCancelActivity cancel = Members.next(orders, OrderCancelActivity.class);

        ((RadioGroup) cancel.findViewById(R.id.sex_rg)).check(R.id.r2);
        cancel.findViewById(R.id.enter_bt).performClick();
        // The screen finishes only after the server has accepted the cancel.
        waitFor(cancel::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("6", server.orders.orders.get("O201909120001").orderFormStatus);
        // The reason picked with r2 reaches the server as the order's remarks.
        assertEquals("信息填写错误", server.orders.orders.get("O201909120001").remarks);
        // The list reloads without the cancelled order: 2 rows become 1.
        waitFor(() -> unpaid.getAdapter().getCount() == 1);
    }

    @Test
    public void noReasonSendsNothingAndAPaidOrderIsRefusedWithTheServersText() throws Exception {
        // Created before any tap, so it records every answer the screen receives.
        OrderScreens.Answers answers = new OrderScreens.Answers();
        OrderCancelActivity cancel = Members.open(OrderCancelActivity.class, new Intent().putExtra("orderCode", "O201909120003"));
        cancel.findViewById(R.id.enter_bt).performClick();
        // Without a checked reason the screen shows a toast and stays open.
        assertEquals("请选择取消订单原因", ShadowToast.getTextOfLatestToast());
        assertFalse(cancel.isFinishing());
        // No answer for the cancel path means no request was sent.
        assertNull(answers.last("aipinto/order/cancel"));

        ((RadioGroup) cancel.findViewById(R.id.sex_rg)).check(R.id.r1);
        cancel.findViewById(R.id.enter_bt).performClick();
        waitFor(() -> answers.last("aipinto/order/cancel") != null);
        // Closed once the awaited answer is in; last() is still read afterwards.
        answers.close();
        assertTrue(answers.last("aipinto/order/cancel").contains("订单已支付，不能直接取消，请申请退款"));
        // The toast follows the answer on the main thread, so it is awaited separately.
        waitFor(() -> "订单已支付，不能直接取消，请申请退款".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cancel.isFinishing());
        // The server left the paid order's status and remarks untouched.
        assertEquals("2", server.orders.orders.get("O201909120003").orderFormStatus);
        assertNull(server.orders.orders.get("O201909120003").remarks);
    }
}
