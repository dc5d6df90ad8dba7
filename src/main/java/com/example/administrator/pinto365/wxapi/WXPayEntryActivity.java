/*
 * Receives WeChat's payment callback intent, lets the SDK dispatch it to this handler and closes
 * at once. onResp forwards the result as an EventMsg with action "weixinPay" on the default
 * EventBus.
 */
package com.example.administrator.pinto365.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.example.administrator.pinto365.utils.EventMsg;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页：把结果（errCode，0 为支付完成）交给支付页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dispatches the intent to onReq/onResp; finish() runs once this returns.
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // sucess is always true here; subscribers must check msg, the errCode as text, to tell
        // completion from failure.
        EventBus.getDefault().post(new EventMsg("weixinPay", true, String.valueOf(resp.errCode)));
    }
}
