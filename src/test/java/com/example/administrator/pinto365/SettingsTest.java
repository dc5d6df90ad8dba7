/*
 * Tests the password rows of SetupActivity and logging out. Each row opens one of two screens
 * depending on whether the member already has that password, which is known only after the status
 * answers arrive, so the row helper taps until the expected screen starts. Setting a password
 * needs an SMS code, read from the backend's account store after requestCode; changing the login
 * password needs the old one. The server is checked to store each password as its MD5 hash. Log
 * out starts from the Mine tab of MainActivity, which is then brought back to check that it shows
 * Home and that the session is gone everywhere.
 */
package com.example.administrator.pinto365;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.activity.SetHavePasswordActivity;
import com.example.administrator.pinto365.activity.SetHavePayPasswordActivity;
import com.example.administrator.pinto365.activity.SetPasswordActivity;
import com.example.administrator.pinto365.activity.SetPayPasswordActivity;
import com.example.administrator.pinto365.activity.SetupActivity;
import com.example.administrator.pinto365.frament.HomeFragment;
import com.example.administrator.pinto365.frament.MineFragment;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.Members.next;
import static com.example.administrator.pinto365.Members.open;
import static com.example.administrator.pinto365.Members.toast;
import static com.example.administrator.pinto365.Members.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Settings tell which passwords exist; each is set with an SMS code or changed; log out from Mine ends the session and brings Main back to Home. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Members.reset();
    }

    @After
    public void tearDown() {
        Members.closeAll();
        server.stop();
    }

    /** Taps the row (nothing or the default opens until the status answers arrive) until it opens this screen. */
    private <T extends Activity> T row(SetupActivity setup, int id, Class<T> type) throws Exception {
        waitFor(() -> {
            setup.findViewById(id).performClick();
            // Each tap's intent is taken off the queue, so a start of the wrong screen is dropped
            // and the next try looks only at its own tap.
            Intent next = shadowOf(setup).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(type.getName());
        });
        // The screen is opened fresh through Members.open; the captured intent only told which
        // screen the row chose.
        return open(type);
    }

    /**
     * Types the same new password into both fields and submits.
     */
    private void enter(Activity screen, String password) throws Exception {
        type(screen, R.id.password_tv, password);
        type(screen, R.id.password_two_tv, password);
        screen.findViewById(R.id.enter_bt).performClick();
    }

    @Test
    public void memberWithBothPasswordsChangesThem() throws Exception {
        Members.logIn("13800138000", "abc123");
        SetupActivity setup = open(SetupActivity.class);
        SetHavePasswordActivity login = row(setup, R.id.rl_item_btn1, SetHavePasswordActivity.class);
        // On this screen phone_et holds the old password; a wrong one is refused with the toast
        // awaited below.
        type(login, R.id.phone_et, "abc999");
        enter(login, "abc456");
        waitFor(() -> "原密码错误".equals(toast()));
        type(login, R.id.phone_et, "abc123");
        enter(login, "abc456");
        // With the right old password the screen closes.
        waitFor(login::isFinishing);

        SetHavePayPasswordActivity pay = row(setup, R.id.rl_item_btn2, SetHavePayPasswordActivity.class);
        // On the pay screen phone_et takes the old pay password, and an SMS code is needed as
        // well.
        type(pay, R.id.phone_et, "123456");
        Members.requestCode(pay);
        // The code is read back from the backend's account store for this phone and V1004.
        type(pay, R.id.validity_et, server.accounts.smsCode("13800138000", "V1004"));
        enter(pay, "pay789");
        waitFor(pay::isFinishing);
        JsonObject member = server.accounts.member("M10001");
        // Passwords are stored as MD5 hashes, so the expected values are hashed the same way.
        assertEquals(Utils.stringToMD5("abc456"), member.get("password").getAsString());
        assertEquals(Utils.stringToMD5("pay789"), member.get("transactionPassword").getAsString());
    }

    @Test
    public void memberWithoutPasswordsSetsThemWithSmsCodes() throws Exception {
        // A member logged in by SMS has neither password, so both rows open the set screens.
        Members.logInBySms(server, "13900139000");
        SetupActivity setup = open(SetupActivity.class);
        SetPayPasswordActivity pay = row(setup, R.id.rl_item_btn2, SetPayPasswordActivity.class);
        Members.requestCode(pay);
        type(pay, R.id.validity_et, server.accounts.smsCode("13900139000", "V1004"));
        enter(pay, "pay123");
        waitFor(pay::isFinishing);

        SetPasswordActivity login = row(setup, R.id.rl_item_btn1, SetPasswordActivity.class);
        Members.requestCode(login);
        type(login, R.id.validity_et, server.accounts.smsCode("13900139000", "V1004"));
        enter(login, "abc123");
        waitFor(login::isFinishing);
        JsonObject member = server.accounts.member("M10002");
        assertEquals(Utils.stringToMD5("abc123"), member.get("password").getAsString());
        assertEquals(Utils.stringToMD5("pay123"), member.get("transactionPassword").getAsString());
        // the screens' broadcasts turn both rows into the change screens
        row(setup, R.id.rl_item_btn1, SetHavePasswordActivity.class);
        row(setup, R.id.rl_item_btn2, SetHavePayPasswordActivity.class);
    }

    @Test
    public void logOutFromMineClearsTheMemberAndTheServerSessionAndMainShowsHome() throws Exception {
        Members.logIn("13800138000", "abc123");
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
        String token = config.getString("token", "");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_mine).performClick();
        // Idling the main looper runs pending work from the tab switch before the setup button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.ll_setup_btn).performClick();
        SetupActivity setup = next(main.get(), SetupActivity.class);
        main.pause().saveInstanceState(new Bundle()).stop();   // behind the settings screen

        setup.findViewById(R.id.rl_item_btn3).performClick();
        // Log out asks for confirmation first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(setup::isFinishing);
        assertEquals("退出成功", toast());
        // The token is gone from the server's sessions as well as from the app's preferences and
        // in-memory member.
        assertNull(server.accounts.memberCodeByToken(token));
        assertNull(config.getString("memberCode", null));
        assertNull(config.getString("token", null));
        assertNull(BaseActivity.userInfo.getMemberCode());
        // The chat client has no current user after logging out.
        assertNull(EMClient.getInstance().getCurrentUser());

        main.restart().resume();
        // Coming back to MainActivity, the Home tab is checked again.
        assertEquals(R.id.tab_home, ((RadioGroup) main.get().findViewById(R.id.main_tabs)).getCheckedRadioButtonId());
        for (Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment || tab instanceof MineFragment) {
                // Of the two tabs, Home is shown and Mine is hidden.
                assertEquals(tab instanceof HomeFragment, !tab.isHidden());
            }
        }
        // HomeFragment reads the city 2 s after it starts: let that run while MainActivity lives
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idle();
        // Destroyed at the end so the activity does not outlive the test.
        main.pause().stop().destroy();
    }
}
