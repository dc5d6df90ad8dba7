/*
 * Tests of the five per-state order detail screens, run after logging in. open() starts a screen
 * with an "orderCode" extra and waits until the order number is shown, which marks the order as
 * loaded. The tests check what each screen shows and the intents its buttons start, including
 * dial, room page and service chat. They also check cancel and delete by order state, delete
 * refused after the session token is dropped, and that taps made before the order arrives start
 * nothing.
 */
package com.example.administrator.pinto365;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.pinto365.activity.H5Activity;
import com.example.administrator.pinto365.activity.NoTripActivity;
import com.example.administrator.pinto365.activity.OrderCommentActivity;
import com.example.administrator.pinto365.activity.OrderRefundActivity;
import com.example.administrator.pinto365.activity.OverPayActivity;
import com.example.administrator.pinto365.activity.ToBePayActivity;
import com.example.administrator.pinto365.kf.ChatActivity2;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.hyphenate.easeui.widget.EaseChatPanel;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.VisitorInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each state's detail screen shows its order; the phone button dials the place, the service button opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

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
     * The shown order number equals the code only once the order has loaded; before that, buttons
     * open nothing, as the last test checks.
     */
    private static Activity open(Class<? extends Activity> type, String orderCode) throws Exception {
        Activity detail = Members.open(type, new Intent().putExtra("orderCode", orderCode));
        // The decor view covers the whole window, so text() finds the view wherever it sits.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.order_number_tv).equals(orderCode));
        return detail;
    }

    @Test
    public void eachStateShowsItsOrderDialsThePlaceAndOpensTheServiceChat() throws Exception {
        // Each row: screen, order code, status text, place phone, and the kind of place used in
        // the room URL. The kind also picks the shop-name prefix: houseInfo gives "苏州拼途", homeStay
        // gives "平江路". For example, O201909120007 must dial 0512-65000002.
        Object[][] screens = {
                {ToBePayActivity.class, "O201909120001", "待付款", "0512-65000001", "houseInfo"},
                {NoTripActivity.class, "O201909120003", "待出行", "0512-65000001", "houseInfo"},
                {OrderCommentActivity.class, "O201909120007", "待点评", "0512-65000002", "homeStay"},
                {OverPayActivity.class, "O201909120008", "已完成", "0512-65000001", "houseInfo"},
                {OrderRefundActivity.class, "O201909120009", "退款中", "0512-65000002", "homeStay"}};
        // Holds the last screen's chat intent, which is opened after the loop.
        Intent chat = null;
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity detail = open((Class<? extends Activity>) screen[0], (String) screen[1]);
            View root = detail.getWindow().getDecorView();
            assertEquals(screen[2], text(root, R.id.status_tv));
            assertTrue(text(root, R.id.shop_name_tv).startsWith(screen[4].equals("houseInfo") ? "苏州拼途" : "平江路"));

            detail.findViewById(R.id.call_phone_tv).performClick();
            Intent dial = shadowOf(detail).getNextStartedActivity();
            // ACTION_DIAL opens the dialer with the number filled in; it places no call.
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + screen[3], dial.getData().toString());

            detail.findViewById(R.id.room_type_tv).performClick();
            Intent room = shadowOf(detail).getNextStartedActivity();
            assertEquals(H5Activity.class.getName(), room.getComponent().getClassName());
            // The URL is the failure message.
            assertTrue(room.getStringExtra("url"), room.getStringExtra("url").contains("/aipinto/" + screen[4] + "?"));

            detail.findViewById(R.id.rightButton2).performClick();
            chat = shadowOf(detail).getNextStartedActivity();
            assertEquals(ChatActivity2.class.getName(), chat.getComponent().getClassName());
            assertEquals("爱拼途客服", chat.getStringExtra(IntentBuilder.EXTRA_TITLE_NAME));
            // The visitor nickname comes from the logged-in member.
            assertEquals("小拼", ((VisitorInfo) chat.getSerializableExtra(IntentBuilder.EXTRA_VISITOR_INFO)).getNickName());
        }
        ChatActivity2 service = Members.open(ChatActivity2.class, chat);
        // ChatActivity2's content holds an EaseChatPanel whose first child is the title bar; the
        // casts rely on that layout.
        EaseChatPanel panel = (EaseChatPanel) ((ViewGroup) service.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("爱拼途客服", ((EaseTitleBar) panel.getChildAt(0)).getTitleView().getText().toString());
    }

    @Test
    public void cancelAndDeleteAreOfferedByTheOrdersState() throws Exception {
        assertEquals(View.VISIBLE, open(NoTripActivity.class, "O201909120003").findViewById(R.id.cancel_tv).getVisibility());
        // The same screen type hides cancel for this order, so visibility follows the order's
        // state, not the screen.
        assertEquals(View.GONE, open(NoTripActivity.class, "O201909120005").findViewById(R.id.cancel_tv).getVisibility());

        Activity done = open(OverPayActivity.class, "O201909120008");
        assertEquals(View.VISIBLE, done.findViewById(R.id.delete_tv).getVisibility());
        server.accounts.tokens.remove("order-test-token");   // the session ended meanwhile: the server refuses
        done.findViewById(R.id.delete_tv).performClick();
        // The delete asks for confirmation first.
        OrderScreens.confirm();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open and the order is not deleted.
        assertFalse(done.isFinishing());
        assertFalse(server.orders.orders.get("O201909120008").deleted);
        // Logs in again so the server accepts the session.
        OrderScreens.logIn(server);
        done.findViewById(R.id.delete_tv).performClick();
        OrderScreens.confirm();
        // The screen finishes once the delete succeeds.
        waitFor(done::isFinishing);
        assertTrue(server.orders.orders.get("O201909120008").deleted);
    }

    @Test
    public void tapsBeforeTheOrderHasComeOpenNothing() throws Exception {
        List<Class<? extends Activity>> screens = Arrays.asList(ToBePayActivity.class, NoTripActivity.class,
                OrderCommentActivity.class, OverPayActivity.class, OrderRefundActivity.class);
        synchronized (server) {   // the server answers no query while the buttons are tapped
            for (Class<? extends Activity> type : screens) {
                // The same code is used for every screen; no order arrives inside this block
                // anyway.
                Activity detail = Members.open(type, new Intent().putExtra("orderCode", "O201909120001"));
                for (int id : new int[]{R.id.call_phone_tv, R.id.room_type_tv, R.id.pay_tv}) {
                    if (detail.findViewById(id) != null) {   // pay_tv: to-pay and to-review screens only
                        detail.findViewById(id).performClick();
                    }
                }
                // The screen name is the failure message.
                assertNull(type.getSimpleName(), shadowOf(detail).getNextStartedActivity());
            }
        }
    }
}
