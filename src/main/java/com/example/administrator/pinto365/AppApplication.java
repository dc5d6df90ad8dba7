/*
 * Application subclass offering a helper that builds a new main-looper Handler on every call.
 */
package com.example.administrator.pinto365;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class AppApplication extends Application {

    /** 主线程 Handler */
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
