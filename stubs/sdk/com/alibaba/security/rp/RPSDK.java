/*
 * Stand-in for Alibaba's real-person verification SDK (com.alibaba.security.rp.RPSDK, not served). The verification
 * service is not rebuilt: start() answers AUDIT_NOT ("not passed") on the main thread, unless a test's own call to
 * setAnswer() chose another answer. Only the members the app calls.
 */
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {

    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }

    private static AUDIT answer = AUDIT.AUDIT_NOT;

    /** The answer the next verifications give (tests only). */
    public static void setAnswer(AUDIT audit) {
        answer = audit;
    }

    public static void initialize(Context context) {
    }

    public static void start(String verifyToken, Context context, final RPCompletedListener listener) {
        final AUDIT audit = answer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuditResult(audit, audit.name());
            }
        });
    }
}
