/*
 * Stands in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory. WeChat Pay is not rebuilt: a payment
 * request is answered as WeChat answers, by starting the app's wxapi.WXPayEntryActivity with the result, and the
 * result is unpaid, "cancelled" (errCode -2), unless a test's own call to setErrCode() chose it (0 = paid).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static volatile int errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    /** The errCode the next payments give (tests only). */
    public static void setErrCode(int code) {
        errCode = code;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(ERR_CODE, errCode));
                // True even without WeChat; the SDK's sendReq gives false when the request cannot
                // be sent.
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
