// Stand-in for Easemob Kefu SDK's com.hyphenate.helpdesk.callback.Callback (result of ChatClient log in / log out).
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
