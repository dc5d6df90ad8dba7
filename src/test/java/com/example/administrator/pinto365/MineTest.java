/*
 * Tests of MineFragment inside MainActivity. mine() opens MainActivity, switches to the Mine tab
 * and returns the fragment's view. The first test logs in through the login screen and checks the
 * shown member. It then edits the shared user info and broadcasts "flushUserInfo" to see the view
 * follow. The second taps each entry and checks the started intent's target class, plus its "type"
 * extra where one is given.
 */
package com.example.administrator.pinto365;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.activity.CardActivity;
import com.example.administrator.pinto365.activity.FranchiseCooperation;
import com.example.administrator.pinto365.activity.H5Activity;
import com.example.administrator.pinto365.activity.OrderActivity;
import com.example.administrator.pinto365.activity.SetupActivity;
import com.example.administrator.pinto365.activity.UserInfoActivity;
import com.example.administrator.pinto365.activity.WalletActivity;
import com.example.administrator.pinto365.frament.MineFragment;
import com.example.administrator.pinto365.kf.ChatActivity2;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

import static com.example.administrator.pinto365.Members.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab shows the logged-in member, follows flushUserInfo, and each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // No member is logged in unless a test logs one in.
        Members.reset();
    }

    @After
    public void tearDown() throws Exception {
        // HomeFragment (the first tab) reads the city 2 s after it starts: let that run while MainActivity lives
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idle();
        Members.closeAll();
        server.stop();
    }

    private static View mine() {
        // Opened directly, without the launch screen, so it receives no intent.
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        // Lets the tab's fragment transaction commit so the fragment has a view.
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws if no MineFragment was added.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
    }

    private static String text(View mine, int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMemberAndFollowsFlushUserInfo() throws Exception {
        // Logs in through the real login screen, which fills BaseActivity.userInfo.
        Members.logIn("13800138000", "abc123");
        View mine = mine();
        assertEquals("小拼", text(mine, R.id.nickname_tv));
        // The shown phone must match what the login stored in the shared user info.
        assertEquals(BaseActivity.userInfo.getPhone(), text(mine, R.id.phone_tv));
        // The avatar view must have an image set.
        assertNotNull(((ImageView) mine.findViewById(R.id.circleImageview)).getDrawable());

        // Only the shared object changes here; the view keeps the old name until the broadcast
        // arrives.
        BaseActivity.userInfo.setNickname("拼拼");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("flushUserInfo"));
        // Delivers the broadcast on the main looper before the view is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("拼拼", text(mine, R.id.nickname_tv));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        View mine = mine();
        // Each row holds the view id, the expected screen and, optionally, the expected "type"
        // extra. For example, ll_order_btn3 must open OrderActivity with type 2.
        Object[][] entries = {
                {R.id.ll_setup_btn, SetupActivity.class}, {R.id.into_userinfo_iv, UserInfoActivity.class},
                {R.id.rl_item_btn1, WalletActivity.class}, {R.id.rl_item_btn2, CardActivity.class},
                {R.id.rl_item_btn3, H5Activity.class, 1}, {R.id.rl_item_btn4, H5Activity.class, 2},
                {R.id.rl_item_btn6, H5Activity.class, 3}, {R.id.rl_item_btn7, FranchiseCooperation.class},
                {R.id.ll_order_btn1, OrderActivity.class, 0}, {R.id.ll_order_btn3, OrderActivity.class, 2},
                {R.id.ll_order_btn5, OrderActivity.class, 4}};
        for (Object[] entry : entries) {
            mine.findViewById((Integer) entry[0]).performClick();
            // Read from the application-wide queue of started intents; each call takes one, so
            // every click is matched to its own start.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            if (entry.length > 2) {
                // The default of -1 makes a missing extra fail rather than match an expected 0, as
                // for ll_order_btn1.
                assertEquals(entry[2], intent.getIntExtra("type", -1));
            }
        }
        // The service entry opens the chat with an IM number extra instead of a "type", so it is
        // checked apart.
        mine.findViewById(R.id.rl_item_btn5).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity2.class.getName(), service.getComponent().getClassName());
        assertEquals("w", service.getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER));
    }
}
