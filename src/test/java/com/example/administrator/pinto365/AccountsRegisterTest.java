/*
 * Robolectric tests for registering and for resetting a password. Both flows request an SMS code,
 * read the issued code back from the local server, and check the server's stored member, which
 * keeps the password as an MD5 hash. Both also check that the flow ends logged in, with the token
 * in the "config" preferences resolving to that member. Each test gets its own server and a reset
 * member state, and its screens are closed before the server stops.
 */
package com.example.administrator.pinto365;

import android.content.SharedPreferences;

import com.example.administrator.pinto365.activity.ForgetPasswordActivity;
import com.example.administrator.pinto365.activity.LoginActivity;
import com.example.administrator.pinto365.activity.RegsterActivity;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.Members.toast;
import static com.example.administrator.pinto365.Members.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Register, and recover the password, each with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class AccountsRegisterTest {

    private BackendServer server;
    private SharedPreferences config;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Members.reset();
        config = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    @After
    public void tearDown() {
        Members.closeAll();
        server.stop();
    }

    @Test
    public void registerRefusesAWrongCodeThenCreatesTheMember() throws Exception {
        LoginActivity login = Members.open(LoginActivity.class);
        login.findViewById(R.id.regster_tv).performClick();
        RegsterActivity regster = Members.next(login, RegsterActivity.class);
        type(regster, R.id.phone_et, "13700137000");
        Members.requestCode(regster);
        // The issued code is read straight from the server's accounts, as the phone would receive
        // it.
        String code = server.accounts.smsCode("13700137000", "V1001");
        // Picks a code that is sure to be wrong. If the real code is "000000" it types "111111",
        // and otherwise it types "000000".
        type(regster, R.id.validity_et, code.equals("000000") ? "111111" : "000000");
        type(regster, R.id.password_tv, "pin2019");
        type(regster, R.id.password_two_tv, "pin2019");
        regster.findViewById(R.id.enter_bt).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(regster.isFinishing());
        // No member exists for the phone yet, so the refused code created nothing.
        assertNull(server.accounts.byPhone("13700137000"));

        // Only the code is corrected. The phone and both passwords typed earlier stay in their
        // fields.
        type(regster, R.id.validity_et, code);
        regster.findViewById(R.id.enter_bt).performClick();
        waitFor(regster::isFinishing);
        assertEquals("注册成功", toast());
        JsonObject member = server.accounts.byPhone("13700137000");
        // The stored password is compared with the app's own MD5 helper applied to the typed
        // password.
        assertEquals(Utils.stringToMD5("pin2019"), member.get("password").getAsString());
        assertEquals(member.get("memberCode").getAsString(), config.getString("memberCode", ""));
        // Registering also logs in: the stored token resolves to the member that was just created.
        assertEquals(member.get("memberCode").getAsString(), server.accounts.memberCodeByToken(config.getString("token", "")));
    }

    @Test
    public void recoveringThePasswordSetsTheNewOneAndLogsIn() throws Exception {
        // The recovery screen is opened directly, not through the login screen.
        ForgetPasswordActivity forget = Members.open(ForgetPasswordActivity.class);
        type(forget, R.id.phone_et, "13800138000");
        Members.requestCode(forget);
        type(forget, R.id.validity_et, server.accounts.smsCode("13800138000", "V1003"));
        type(forget, R.id.password_tv, "new2019");
        type(forget, R.id.password_two_tv, "new2019");
        forget.findViewById(R.id.enter_bt).performClick();
        waitFor(forget::isFinishing);
        // M10001 is the member behind 13800138000. Its stored hash now matches the new password.
        assertEquals(Utils.stringToMD5("new2019"), server.accounts.member("M10001").get("password").getAsString());
        // A successful recovery leaves the member logged in, with a token and its phone stored.
        assertEquals("M10001", server.accounts.memberCodeByToken(config.getString("token", "")));
        assertEquals("13800138000", config.getString("truePhone", ""));
    }
}
