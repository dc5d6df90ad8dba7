package com.example.administrator.pinto365;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.pinto365.utils.EventMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Steps the find-a-place tests share: permissions granted, a finger swipe, a view found by its text, answers seen. */
public class FindSteps {

    /** The actions of the backend answers that reached the app's screens (they go to every live screen). */
    public static class Answers {
        /**
         * Actions are kept in the order they arrived.
         */
        public final List<String> actions = new ArrayList<>();

        @Subscribe
        public void onEventMsg(EventMsg msg) {
            actions.add(msg.getAction());
        }
    }

    public static Answers answers() {
        Answers answers = new Answers();
        // Stays registered on the default bus until the caller unregisters it.
        EventBus.getDefault().register(answers);
        return answers;
    }

    public static void grantPermissions() {
        // Grant these up front so screens that check them go on without a request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Drags a finger over the view from y1 to y2 (pull down to refresh: y1 < y2; pull up for more: y1 > y2). */
    public static void swipe(View view, float y1, float y2) {
        long t = SystemClock.uptimeMillis();
        // x stays at 100 throughout; only y moves.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y1, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves 10 ms apart; for y1 400 and y2 100 they land at 340, 280, 220, 160 and
            // 100.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y1 + (y2 - y1) * i / 5, 0));
        }
        // The finger lifts 10 ms after the last move, at y2.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y2, 0));
    }

    /** Scrolls the list to its end and pulls up, as a user asking for the next page. */
    public static void loadMore(View refreshLayout, ListView list) {
        // Moving to the last row puts the list at its end before the pull-up.
        list.setSelection(list.getCount() - 1);
        // Let the selection take effect before the swipe starts.
        shadowOf(Looper.getMainLooper()).idle();
        // From 400 up to 100 is a pull up, which asks for more.
        swipe(refreshLayout, 400, 100);
    }

    /** The first view under root whose text is exactly the given text. */
    public static TextView withText(View root, String text) {
        // Depth first, a parent before its children; the match is exact, with no trimming.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps row i (header rows counted) of a list, as AdapterView does. */
    public static void tapRow(ListView list, int i) {
        // The row view is built fresh (null convertView); i counts header rows, as
        // getItemAtPosition does.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
    }
}
