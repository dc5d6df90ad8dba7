/*
 * Static helpers shared by the screen tests. Every screen opened through open or next is recorded
 * in one static list, and closeAll pauses, stops and destroys them. Each test class therefore
 * calls closeAll in its teardown. logIn and logInBySms drive the login screens as a user would and
 * return once the screen finishes. logInBySms takes the SMS code from the server's accounts
 * instead of a message.
 */
package com.example.administrator.pinto365;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.Base.UserInfo;
import com.example.administrator.pinto365.activity.LoginActivity;
import com.example.administrator.pinto365.activity.LoginActivity2;
import com.hyphenate.chat.EMClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers for the account screens: open screens (closed again by closeAll), type, log in through the app. */
public class Members {

    /**
     * Static, so it outlives a single test; only closeAll empties it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Fresh app state: nobody logged in. */
    public static void reset() {
        // A fresh UserInfo replaces the static one the screens read, so no member data survives.
        BaseActivity.userInfo = new UserInfo();
        // Also logs the chat client out, with no callback to wait for.
        EMClient.getInstance().logout(true, null);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /** Opens the screen the activity started last, which must be of this type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the most recent start off the queue; if the activity started nothing, the next
        // line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Destroys the screens opened, so none keeps receiving answers in a later test. */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            // Lifecycle order matters: pause, then stop, then destroy.
            controller.pause().stop().destroy();
        }
        // Cleared so a later closeAll does not touch controllers already destroyed.
        opened.clear();
    }

    /**
     * The view with this id must be an EditText.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String toast() {
        // Null when no toast has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps "获取验证码" and waits until the app has the server's answer. */
    public static void requestCode(Activity activity) throws Exception {
        // Reset first so a success toast from an earlier request cannot satisfy the wait below.
        ShadowToast.reset();
        activity.findViewById(R.id.get_validity_tv).performClick();
        Backend.waitFor(() -> "短信发送成功".equals(toast()));
    }

    public static void logIn(String phone, String password) throws Exception {
        // Opened through open so closeAll destroys it later.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone_et, phone);
        type(login, R.id.password_et, password);
        login.findViewById(R.id.enter_bt).performClick();
        // The login screen finishes only once the server has accepted the login.
        Backend.waitFor(login::isFinishing);
    }

    public static void logInBySms(BackendServer server, String phone) throws Exception {
        LoginActivity2 login = open(LoginActivity2.class);
        type(login, R.id.phone_et, phone);
        requestCode(login);
        // The code the server issued for this phone is read straight from its accounts.
        type(login, R.id.validity_et, server.accounts.smsCode(phone, "V1002"));
        login.findViewById(R.id.enter_bt).performClick();
        Backend.waitFor(login::isFinishing);
    }
}
