// Stand-in for Easemob IM SDK's com.hyphenate.EMCallBack (result of log in / log out / send), written from the app's callers.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
