// Stand-in for Easemob IM SDK's com.hyphenate.chat.EMClient: a small in-memory IM service.
// Accounts (name -> password) and who is logged in are kept in this process; the chat manager keeps
// each account's conversations. The backend replacement registers its members' accounts (registerAccount), as a
// backend does with its IM service. Nothing goes over the network.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_ALREADY_EXIST = 203;
    public static final int USER_NOT_FOUND = 204;
    public static final int USER_ILLEGAL_ARGUMENT = 205;
    public static final int USER_NOT_LOGIN = 201;

    private static final EMClient instance = new EMClient();

    private final Map<String, String> accounts = new HashMap<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /** Registers an IM account; a taken or empty name is refused. */
    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            throw new HyphenateException(USER_ILLEGAL_ARGUMENT, "username or password is empty");
        }
        if (accounts.containsKey(username)) {
            throw new HyphenateException(USER_ALREADY_EXIST, "user already exist");
        }
        accounts.put(username, password);
    }

    /** The IM service's side, called by the backend: the account holds this password, created when new. */
    public synchronized void registerAccount(String username, String password) {
        accounts.put(username, password);
    }

    synchronized boolean hasAccount(String username) {
        return accounts.containsKey(username);
    }

    /**
     * The callback runs at once on the calling thread, while the Easemob SDK's login answers later
     * on a thread of its own.
     */
    public void login(String username, String password, EMCallBack callback) {
        int code = check(username, password);
        if (code != 0) {
            callback.onError(code, code == USER_NOT_FOUND ? "user not found" : "invalid password");
            return;
        }
        synchronized (this) {
            currentUser = username;
        }
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** 0 when the account exists with this password, else the SDK error code (shared with ChatClient). */
    synchronized int check(String username, String password) {
        if (username == null || !accounts.containsKey(username)) {
            return USER_NOT_FOUND;
        }
        return accounts.get(username).equals(password) ? 0 : USER_AUTHENTICATION_FAILED;
    }
}
