// Stand-in for Easemob customer-service (Kefu) SDK's com.hyphenate.chat.ChatClient: log in / log out of the
// customer-service channel with the same in-memory IM accounts as EMClient; keeps who is logged in.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient instance = new ChatClient();

    private String currentUser;

    public static ChatClient getInstance() {
        return instance;
    }

    /**
     * The callback runs at once on the calling thread; the Kefu SDK's login answers
     * asynchronously.
     */
    public void login(String username, String password, Callback callback) {
        int code = EMClient.getInstance().check(username, password);
        if (code != 0) {
            callback.onError(code, code == EMClient.USER_NOT_FOUND ? "user not found" : "invalid password");
            return;
        }
        synchronized (this) {
            currentUser = username;
        }
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, Callback callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized String getCurrentUserName() {
        return currentUser;
    }
}
