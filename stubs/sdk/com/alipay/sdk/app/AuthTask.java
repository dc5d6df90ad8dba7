/*
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app.AuthTask, not served). Alipay account authorisation is
 * not rebuilt: authV2 answers "cancelled" (resultStatus 6001), unless a test's own call to setAnswer() chose the
 * result. Only the members the app calls.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private static String answerStatus = "6001";
    private static String answerResult = "";
    private static String answerMemo = "用户取消";

    /** The result the next authorisations give (tests only): resultStatus, the result string and memo. */
    public static void setAnswer(String resultStatus, String result, String memo) {
        answerStatus = resultStatus;
        answerResult = result;
        answerMemo = memo;
    }

    public AuthTask(Activity activity) {
    }

    /**
     * Returns the preset map at once; the real call blocks on Alipay.
     */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerStatus);
        result.put("result", answerResult);
        result.put("memo", answerMemo);
        return result;
    }
}
