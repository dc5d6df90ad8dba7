/*
 * Tests the refund of a paid order: RefundActivity asks the server for a quote of amount, penalty
 * and refund for an order code, the reason is picked on OrderCancelActivity and returned to it,
 * and confirming a dialog sends the application. The helpers quote and reason bring a screen to
 * those two states, and the tests then vary the order and the server's state. Success is read in
 * the server's order map (status, refund and remarks) as well as on screen.
 */
package com.example.administrator.pinto365;

import android.content.Intent;
import android.widget.RadioGroup;

import com.example.administrator.pinto365.activity.NoTripActivity;
import com.example.administrator.pinto365.activity.OrderCancelActivity;
import com.example.administrator.pinto365.activity.RefundActivity;
import com.example.administrator.pinto365.utils.UtilsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.OrderScreens.confirm;
import static com.example.administrator.pinto365.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A paid order's refund: the quote, a reason picked on the cancel screen, the application on confirming. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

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

    private static RefundActivity quote(String orderCode) throws Exception {
        RefundActivity refund = Members.open(RefundActivity.class, new Intent().putExtra("orderCode", orderCode));
        // The amount field starts with "¥" only once the quote has arrived, so this waits for the
        // server's answer and not just for the screen to start.
        waitFor(() -> text(refund.getWindow().getDecorView(), R.id.amount_tv).startsWith("¥"));
        return refund;
    }

    /** Picks the first reason on the reason screen. */
    private static OrderCancelActivity reason(RefundActivity refund) throws Exception {
        refund.findViewById(R.id.rl_item_btn1).performClick();
        OrderCancelActivity reason = Members.next(refund, OrderCancelActivity.class);
        ((RadioGroup) reason.findViewById(R.id.sex_rg)).check(R.id.r1);
        reason.findViewById(R.id.enter_bt).performClick();
        // The chosen reason comes back to RefundActivity and replaces its current text; waiting
        // for that text means the result was delivered.
        waitFor(() -> text(refund.getWindow().getDecorView(), R.id.current_tv).equals("行程改变或取消"));
        // The reason screen is returned so callers can check that it closed.
        return reason;
    }

    @Test
    public void quoteReasonAndConfirmApplyForTheRefund() throws Exception {
        NoTripActivity trip = Members.open(NoTripActivity.class, new Intent().putExtra("orderCode", "O201909120004"));
        // The cancel link becomes visible only after the order's details have loaded.
        waitFor(() -> trip.findViewById(R.id.cancel_tv).isShown());
        trip.findViewById(R.id.cancel_tv).performClick();
        confirm();
        RefundActivity refund = Members.next(trip, RefundActivity.class);
        waitFor(() -> text(refund.getWindow().getDecorView(), R.id.amount_tv).equals("¥336.00"));
        // 336.00 less the 168.00 penalty leaves 168.00 to refund.
        assertEquals("¥168.00", text(refund.getWindow().getDecorView(), R.id.penalty_tv));   // check-in today: first night kept
        assertEquals("¥168.00", text(refund.getWindow().getDecorView(), R.id.refund_tv));

        assertTrue(reason(refund).isFinishing());

        refund.findViewById(R.id.enter_bt).performClick();
        confirm();
        // On success the refund screen and the trip screen that opened it both close.
        waitFor(() -> refund.isFinishing() && trip.isFinishing());
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
        // The server marks the order status "5", keeps the 168.00 refund and stores the reason as
        // the remarks.
        assertEquals("5", server.orders.orders.get("O201909120004").orderFormStatus);
        assertEquals(new BigDecimal("168.00"), server.orders.orders.get("O201909120004").refund);
        assertEquals("行程改变或取消", server.orders.orders.get("O201909120004").remarks);
    }

    @Test
    public void beforeTheCheckInDayTheRefundIsFullAndAReasonIsNeeded() throws Exception {
        RefundActivity refund = quote("O201909120003");
        // Before the check-in day the whole 476.00 comes back and the penalty is zero.
        assertEquals("¥0.00", text(refund.getWindow().getDecorView(), R.id.penalty_tv));
        assertEquals("¥476.00", text(refund.getWindow().getDecorView(), R.id.refund_tv));
        refund.findViewById(R.id.enter_bt).performClick();
        // Without a reason the application is refused on the screen, and the server's status stays
        // "2".
        assertEquals("请选择退款原因！", ShadowToast.getTextOfLatestToast());
        assertEquals("2", server.orders.orders.get("O201909120003").orderFormStatus);

        // The quote depends on the server's today: moved to the order's check-in date, the penalty
        // becomes the 476.00 that was refunded in full a moment before.
        server.orders.today = server.orders.orders.get("O201909120003").inDate;
        refund = quote("O201909120003");
        assertEquals("¥476.00", text(refund.getWindow().getDecorView(), R.id.penalty_tv));
    }

    @Test
    public void orderThatCannotBeRefundedGetsNoQuote() throws Exception {
        // EventBus delivers every answer to all subscribers, so this recorder sees the server's
        // reply even though the screen shows no quote.
        OrderScreens.Answers answers = new OrderScreens.Answers();
        RefundActivity refund = Members.open(RefundActivity.class, new Intent().putExtra("orderCode", "O201909120005"));
        waitFor(() -> answers.last("aipinto/order/cancelPaid") != null);
        // Unregistering stops the global bus from holding on to this recorder after the test.
        answers.close();
        assertTrue(answers.last("aipinto/order/cancelPaid").contains("该订单不支持退订"));
        // With no quote the refund field stays empty.
        assertEquals("", text(refund.getWindow().getDecorView(), R.id.refund_tv));
        reason(refund);
        refund.findViewById(R.id.enter_bt).performClick();   // nothing to apply for
        // A reason can still be picked, but with nothing quoted, confirming shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anApplicationTheServerRefusesIsShownAndTheScreenStays() throws Exception {
        RefundActivity refund = quote("O201909120003");
        reason(refund);
        server.orders.orders.get("O201909120003").orderFormStatus = "5";   // refunded meanwhile on another phone
        refund.findViewById(R.id.enter_bt).performClick();
        confirm();
        // The server refuses the application and its message appears as the toast, while the
        // screen stays open.
        waitFor(() -> "只有待出行的订单可以退订".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refund.isFinishing());
    }
}
