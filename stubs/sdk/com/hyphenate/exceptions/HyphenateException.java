// Stand-in for Easemob IM SDK's com.hyphenate.exceptions.HyphenateException (thrown by EMClient.createAccount).
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
