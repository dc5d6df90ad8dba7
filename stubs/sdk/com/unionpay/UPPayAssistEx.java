/*
 * Stands in for the UnionPay control's com.unionpay.UPPayAssistEx (not served). Billing is not rebuilt: startPay
 * opens the control's screen (com.unionpay.uppay.PayActivity), which gives back pay_result "cancel" (unpaid)
 * to the caller's onActivityResult, unless a test's own call to setPayResult() chose it ("success" = paid).
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    private static volatile String payResult = "cancel";

    /** The pay_result the next payments give (tests only). */
    public static void setPayResult(String result) {
        payResult = result;
    }

    public static String payResult() {
        return payResult;
    }

    /**
     * spId and mode are ignored; in UnionPay, mode "00" or "01" picks live or test.
     */
    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra("tn", orderInfo), 10);
        return 0;
    }
}
