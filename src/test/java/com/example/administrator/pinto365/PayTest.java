/*
 * Drives PayActivity against the local backend with the member logged in through
 * OrderScreens.logIn, opening it with an order code and an amount as extras. Each test picks a
 * channel, taps the pay button and lets a stubbed pay SDK answer: Alipay through PayTask, WeChat
 * through WXPayEntryActivity, UnionPay through a returned activity result. The outcome is checked
 * on screen, through the toast and whether the screen finishes, and in the order status the server
 * holds. The stubs keep their answers in static state, so tearDown resets them after every test.
 */
package com.example.administrator.pinto365;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.pinto365.activity.PayActivity;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.example.administrator.pinto365.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.Members.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order: the amount, one channel, the pay SDK's answer confirmed with the server. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Seeded order that stays at status "1" until a payment is confirmed.
     */
    private static final String UNPAID = "O201909120001";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        OrderScreens.logIn(server);
    }

    @After
    public void tearDown() {
        // The stubs' answers are static; resetting them to the values a test runs with when it
        // sets none keeps one test's success answer from carrying into the next.
        PayTask.setAnswer("6001");
        WXAPIFactory.setErrCode(-2);
        Members.closeAll();
        server.stop();
    }

    private PayActivity pay(String orderCode) {
        // The amount extra is shown back with a currency sign, so "598.00" is displayed as
        // "¥598.00".
        return Members.open(PayActivity.class, new Intent().putExtra("orderCode", orderCode).putExtra("payAmount", "598.00"));
    }

    private String status(String orderCode) {
        // Reads the status from the server's own order map, so the asserts see what was stored and
        // not what the screen shows.
        return server.orders.orders.get(orderCode).orderFormStatus;
    }

    @Test
    public void paidByAlipayTheOrderBecomesPaid() throws Exception {
        PayTask.setAnswer("9000");
        PayActivity pay = pay(UNPAID);
        assertEquals("¥598.00", ((TextView) pay.findViewById(R.id.cash_et)).getText().toString());
        pay.findViewById(R.id.ai_pay).performClick();
        // Choosing Alipay swaps the indicator's background to the checked image; the resource it
        // was created from shows which channel is selected.
        assertEquals(R.mipmap.pay_checked, shadowOf(pay.findViewById(R.id.right_pay_al).getBackground()).getCreatedFromResId());
        pay.findViewById(R.id.enter_bt).performClick();
        // The screen closes once the payment is confirmed; waiting for that keeps the asserts
        // below from racing the answer.
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals("2", status(UNPAID));
        // Success also sends a broadcast with the "flush" action, which Robolectric records on the
        // application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "flush".equals(i.getAction())));
    }

    @Test
    public void unpaidTheOrderStaysUnpaidAndTheScreenSaysSo() throws Exception {
        PayActivity pay = pay(UNPAID);
        // Tapping pay before any channel is chosen only raises the toast asking for one.
        pay.findViewById(R.id.enter_bt).performClick();
        assertEquals("请选择支付方式", toast());
        pay.findViewById(R.id.ai_pay).performClick();
        pay.findViewById(R.id.enter_bt).performClick();
        // With the reset Alipay answer the payment does not complete: the server keeps status "1"
        // and the screen stays open for another try.
        waitFor(() -> "支付未完成，订单仍为待付款".equals(toast()));
        assertEquals("1", status(UNPAID));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void weChatAnswersThroughItsEntryScreenAndUnionPayThroughTheResult() throws Exception {
        WXAPIFactory.setErrCode(0);
        PayActivity pay = pay(UNPAID);
        pay.findViewById(R.id.we_pay).performClick();
        pay.findViewById(R.id.enter_bt).performClick();
        // WeChat is answered by starting WXPayEntryActivity; Robolectric only records that start,
        // so the test waits for it and builds the screen itself from the same intent.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent weChat = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), weChat.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, weChat).setup();
        waitFor(pay::isFinishing);
        assertEquals("2", status(UNPAID));

        PayActivity second = pay("O201909120002");
        second.findViewById(R.id.yinlian).performClick();
        second.findViewById(R.id.enter_bt).performClick();
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        Intent unionPay = shadowOf(second).getNextStartedActivity();
        // The UnionPay control screen's result intent is handed back to PayActivity as if the user
        // had returned from it; with that result the second order stays unpaid.
        Activity control = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, unionPay).setup().get();
        shadowOf(second).receiveResult(unionPay, Activity.RESULT_OK, shadowOf(control).getResultIntent());
        waitFor(() -> "支付未完成，订单仍为待付款".equals(toast()));
        assertEquals("1", status("O201909120002"));
    }
}
