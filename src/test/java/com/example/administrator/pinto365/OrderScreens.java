package com.example.administrator.pinto365;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.Base.UserInfo;
import com.example.administrator.pinto365.utils.EventMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers for the order screens: the seed member logged in, rows of a list, dialogs, the server's answers. */
public class OrderScreens {

    /** The seed member M10001 logged in with a session of the backend replacement. */
    public static void logIn(BackendServer server) {
        // Sets the static user directly instead of going through the login screen, so every screen
        // reading BaseActivity.userInfo sees M10001 from the start.
        BaseActivity.userInfo = new UserInfo();
        BaseActivity.userInfo.setMemberCode("M10001");
        BaseActivity.userInfo.setNickname("小拼");
        // The token must be in the server's token table and match the one saved in "config" below,
        // or the server cannot map requests to M10001.
        server.accounts.tokens.put("order-test-token", "M10001");
        // commit() writes synchronously, so the values are there before any screen opened next
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putString("memberCode", "M10001").putString("token", "order-test-token").commit();
    }

    /** The row the list's adapter makes for the position (its buttons wired as on screen). */
    public static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row on each call, so rows from
        // earlier calls are never reused.
        return list.getAdapter().getView(position, null, list);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the positive button of the dialog shown last. */
    public static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted, such as dismissing the dialog or
        // starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records every answer the app receives (EventBus delivers them to all subscribers). */
    public static class Answers {
        public final List<EventMsg> list = new ArrayList<>();

        public Answers() {
            // Registering in the constructor means only answers posted after construction are
            // recorded.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEventMsg(EventMsg msg) {
            list.add(msg);
        }

        public String last(String action) {
            // Searches from the newest entry, so the latest answer for an action wins; null when
            // none arrived.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getAction().equals(action)) {
                    return list.get(i).getMsg();
                }
            }
            return null;
        }

        /**
         * Must be called when done, or the default EventBus keeps this instance subscribed into
         * later tests.
         */
        public void close() {
            EventBus.getDefault().unregister(this);
        }
    }
}
