// Stands in for ImmersionBar (com.gyf.immersionbar.ImmersionBar, the members the app calls). The served 3.2.2 needs
// androidx.core, whose resources clash with the support library's under aapt, so this small one is used: the page
// is drawn under a transparent status bar and the placeholder view given the status bar's height.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private int statusBarViewId;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    public void init() {
        // Below API 21 this stub leaves the window unchanged, while ImmersionBar also makes the
        // status bar translucent on Android 4.4.
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        View view = activity.findViewById(statusBarViewId);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (view != null && id != 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = activity.getResources().getDimensionPixelSize(id);
            view.setLayoutParams(params);
        }
    }
}
