/*
 * Robolectric tests that drive the login screens against a fresh local backend and check what a
 * login leaves behind: memberCode, truePhone and token in the "config" preferences, the shared
 * user info, a flushUserInfo broadcast and the current user of both chat clients. setUp starts the
 * server before anything opens a screen and resets the member state. tearDown closes the screens
 * before stopping the server. A refused or failed attempt must leave none of that state, and must
 * leave the login screen open.
 */
package com.example.administrator.pinto365;

import android.content.SharedPreferences;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.activity.LoginActivity;
import com.example.administrator.pinto365.activity.LoginActivity2;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.Members.open;
import static com.example.administrator.pinto365.Members.toast;
import static com.example.administrator.pinto365.Members.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone and password, or with an SMS code (LoginActivity2). */
@RunWith(RobolectricTestRunner.class)
public class AccountsLoginTest {

    private BackendServer server;
    private SharedPreferences config;

    @Before
    public void setUp() throws Exception {
        // Starts the server first, so the app's requests in this test go to it.
        server = Backend.start();
        Members.reset();
        config = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    @After
    public void tearDown() {
        Members.closeAll();
        server.stop();
    }

    /**
     * Looks through every broadcast the shadowed application has recorded. It is true if any of
     * them has the action, and it does not count them.
     */
    private boolean flushUserInfoSent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "flushUserInfo".equals(intent.getAction()));
    }

    @Test
    public void passwordLogInKeepsTheMemberAndLogsIntoChat() throws Exception {
        // The assertions below read the toast and the preferences at once, with no waitFor.
        Members.logIn("13800138000", "abc123");
        assertEquals("登录成功", toast());
        assertEquals("M10001", config.getString("memberCode", ""));
        assertEquals("13800138000", config.getString("truePhone", ""));
        // Resolving the stored token on the server proves it is the token the server issued to
        // this member, not just any non-empty string.
        assertEquals("M10001", server.accounts.memberCodeByToken(config.getString("token", "")));
        assertEquals("小拼", BaseActivity.userInfo.getNickname());
        assertTrue(flushUserInfoSent());
        // The chat account is the lower-cased member code, so "M10001" gives "m10001", the same
        // for both chat clients.
        assertEquals("m10001", EMClient.getInstance().getCurrentUser());
        assertEquals("m10001", ChatClient.getInstance().getCurrentUserName());
    }

    @Test
    public void emptyPhoneIsRefusedAtOnceAndAWrongPasswordShowsTheServersReason() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.password_et, "abc123");
        // Only the password is filled in, so the click must stop at the empty phone number.
        login.findViewById(R.id.enter_bt).performClick();
        assertEquals("手机号不能为空", toast());
        // No token was issued, so the refusal happened before any login request reached the
        // server.
        assertTrue(server.accounts.tokens.isEmpty());

        type(login, R.id.phone_et, "13800138000");
        type(login, R.id.password_et, "abc124");
        login.findViewById(R.id.enter_bt).performClick();
        // The refusal comes asynchronously, so waitFor idles the main looper until the server's
        // own message shows as the toast.
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // A null default tells a missing key apart from an empty string.
        assertNull(config.getString("memberCode", null));
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void smsLogInFromTheLogInScreen() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.other_login_tv).performClick();
        LoginActivity2 sms = Members.next(login, LoginActivity2.class);
        type(sms, R.id.phone_et, "13900139000");
        // The code must be requested before the server can hand it out below.
        Members.requestCode(sms);
        type(sms, R.id.validity_et, server.accounts.smsCode("13900139000", "V1002"));
        sms.findViewById(R.id.enter_bt).performClick();
        // The SMS screen finishing is the sign that the login succeeded.
        waitFor(sms::isFinishing);
        assertEquals("M10002", config.getString("memberCode", ""));
        assertEquals("M10002", server.accounts.memberCodeByToken(config.getString("token", "")));
        assertTrue(flushUserInfoSent());
        assertEquals("m10002", EMClient.getInstance().getCurrentUser());
    }
}
