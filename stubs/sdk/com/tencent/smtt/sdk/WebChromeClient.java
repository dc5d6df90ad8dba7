// Stands in for Tencent X5's com.tencent.smtt.sdk.WebChromeClient (the members the app overrides); the X5 WebView
// stand-in calls it from Android's own WebChromeClient.
package com.tencent.smtt.sdk;

import android.os.Message;

public class WebChromeClient {

    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
