/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask, not served). Billing is not rebuilt: payV2
 * answers unpaid, "cancelled" (resultStatus 6001), unless a test's own call to setAnswer() chose the result
 * (9000 = paid). Only the members the app calls.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String answerStatus = "6001";

    /** The resultStatus the next payments give (tests only). */
    public static void setAnswer(String resultStatus) {
        answerStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once; the real payV2 blocks on Alipay.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerStatus);
        result.put("result", "9000".equals(answerStatus) ? orderInfo : "");
        result.put("memo", "9000".equals(answerStatus) ? "支付成功" : "用户取消");
        return result;
    }
}
