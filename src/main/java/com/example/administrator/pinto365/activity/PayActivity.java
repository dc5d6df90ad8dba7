/*
 * Takes an order through payment with one of three channels in a fixed order of calls. initView
 * reads the order code and amount from a "json" extra or from two plain extras. Confirm, once a
 * channel is chosen, posts queryPayStrategy. Reponse turns that reply into one of three actions: a
 * WeChat PayReq, an Alipay order string run on a worker thread, or a UnionPay start call. The
 * channel's outcome then returns either as an "aliPay"/"weixinPay" event or through
 * onActivityResult. pay() sends that outcome to order/pay, and a true resultData broadcasts
 * "flush" and closes the screen.
 */
package com.example.administrator.pinto365.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.PayBean;
import com.example.administrator.pinto365.bean.PayResponse;
import com.example.administrator.pinto365.bean.WechatDetailResponse;
import com.example.administrator.pinto365.bean.WechatResponse;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.google.gson.JsonObject;
import com.lorrevel.mybase.http.Params;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付订单：选择微信 / 支付宝 / 银联，向服务器取支付参数（aipinto/queryPayStrategy），
 * 调起支付后把支付结果交给服务器确认（aipinto/order/pay）
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.leftButton)
    ImageButton leftButton;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.cash_et)
    TextView cashEt;
    @BindView(R.id.enter_bt)
    Button enterBt;
    @BindView(R.id.right_pay_we)
    ImageView rightPayWe;
    @BindView(R.id.we_pay)
    RelativeLayout wePay;
    @BindView(R.id.right_pay_al)
    ImageView rightPayAl;
    @BindView(R.id.ai_pay)
    RelativeLayout aiPay;
    @BindView(R.id.right_pay_yin)
    ImageView rightPayYin;
    @BindView(R.id.yinlian)
    RelativeLayout yinlian;
    /**
     * Set once in initView and reused unchanged by both the strategy request and the pay
     * confirmation.
     */
    private String orderCode;
    private String payAmount;
    /**
     * Null means no channel has been picked yet, and confirm refuses to proceed while it is null.
     * Reponse reads it to decide how to parse the strategy reply, and pay() sends it as payType.
     */
    private String PAY;//ZHIFU_WE 微信，ZHIFU_AL 支付宝，ZHIFU_PY 银联

    @Override
    public int getLayout() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        titleTv.setText("确认支付");
        // The json extra takes precedence; the two plain extras are read only when it is absent.
        String json = getIntent().getStringExtra("json");
        if (json != null) {//网页提交订单后传来 {"orderCode":"..","payAmount":".."}
            JsonObject order = gson.fromJson(json, JsonObject.class);
            orderCode = order.get("orderCode").getAsString();
            payAmount = order.get("payAmount").getAsString();
        } else {
            orderCode = getIntent().getStringExtra("orderCode");
            payAmount = getIntent().getStringExtra("payAmount");
        }
        // payAmount is shown exactly as received, with only a currency sign prefixed and no
        // rounding or formatting.
        cashEt.setText("¥" + payAmount);
        // All three ticks start unchecked, which matches PAY starting out null.
        rightPayWe.setBackgroundResource(R.mipmap.pay_unchecked);
        rightPayAl.setBackgroundResource(R.mipmap.pay_unchecked);
        rightPayYin.setBackgroundResource(R.mipmap.pay_unchecked);
        wePay.setOnClickListener(this);
        aiPay.setOnClickListener(this);
        yinlian.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        enterBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.enter_bt) {
            if (PAY == null) {
                Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                return;
            }
            // The member code and token come from userInfo. The same orderCode and PAY are sent
            // again later by pay().
            Params params = new Params();
            params.put("orderCode", orderCode);
            params.put("memberCode", userInfo.getMemberCode());
            params.put("payType", PAY);
            params.put("token", userInfo.getToken());
            new UtilsModel().doPost("http://203.0.113.10/aipinto/queryPayStrategy", params, "aipinto/queryPayStrategy", null, this);
        } else {
            // Any click that is neither back nor confirm is treated as a channel row. All three
            // ticks are reset each time, so exactly one ends up checked.
            rightPayWe.setBackgroundResource(v.getId() == R.id.we_pay ? R.mipmap.pay_checked : R.mipmap.pay_unchecked);
            rightPayAl.setBackgroundResource(v.getId() == R.id.ai_pay ? R.mipmap.pay_checked : R.mipmap.pay_unchecked);
            rightPayYin.setBackgroundResource(v.getId() == R.id.yinlian ? R.mipmap.pay_checked : R.mipmap.pay_unchecked);
            // Any id other than we_pay or ai_pay maps to ZHIFU_PY. For example, tapping yinlian
            // sets PAY to ZHIFU_PY, so only the three rows should reach this branch.
            PAY = v.getId() == R.id.we_pay ? "ZHIFU_WE" : v.getId() == R.id.ai_pay ? "ZHIFU_AL" : "ZHIFU_PY";
        }
    }

    @Override
    public void Reponse(EventMsg msg) {
        // The reply is parsed according to PAY as it stands when the reply arrives. The WeChat
        // reply is read as WechatResponse.getData(), while the other two channels are read as
        // PayResponse.getResultData().getPayMsg().
        if (msg.getAction().equals("aipinto/queryPayStrategy")) {
            if (!msg.isSucess()) {
                Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            } else if ("ZHIFU_WE".equals(PAY)) {
                WechatResponse response = gson.fromJson(msg.getMsg(), WechatResponse.class);
                if ("0000".equals(response.getResultCode())) {
                    WechatDetailResponse data = response.getData();
                    PayReq req = new PayReq();
                    req.appId = data.getAppid();
                    req.partnerId = data.getPartnerid();
                    req.prepayId = data.getPrepayid();
                    req.packageValue = data.getPackageValue();
                    req.nonceStr = data.getNoncestr();
                    req.timeStamp = data.getTimestamp();
                    req.sign = data.getSign();
                    // sendReq only hands the request to WeChat. The outcome is handled further
                    // down when an event with action "weixinPay" reaches Reponse.
                    WXAPIFactory.createWXAPI(this, data.getAppid()).sendReq(req);
                } else {
                    Toast.makeText(this, response.getResultDesc(), Toast.LENGTH_SHORT).show();
                }
            } else {
                PayResponse response = gson.fromJson(msg.getMsg(), PayResponse.class);
                if (!"0000".equals(response.getResultCode())) {
                    Toast.makeText(this, response.getResultDesc(), Toast.LENGTH_SHORT).show();
                } else if ("ZHIFU_AL".equals(PAY)) {
                    final String orderInfo = response.getResultData().getPayMsg();
                    new Thread(new Runnable() {//支付宝要求在子线程中调用
                        @Override
                        public void run() {
                            // payV2 runs the Alipay flow on this thread and returns a map. Only
                            // its resultStatus is forwarded, wrapped in an "aliPay" EventMsg, so
                            // that it reaches Reponse through EventBus.
                            String resultStatus = new PayTask(PayActivity.this).payV2(orderInfo, true).get("resultStatus");
                            EventBus.getDefault().post(new EventMsg("aliPay", true, resultStatus));
                        }
                    }).start();
                } else {
                    // The UnionPay outcome comes back through onActivityResult as the pay_result
                    // extra.
                    UPPayAssistEx.startPay(this, null, null, response.getResultData().getPayMsg(), "00");
                }
            }
        } else if (msg.getAction().equals("aliPay") || msg.getAction().equals("weixinPay")) {
            // Both the Alipay and WeChat outcomes are passed on unchanged as payResult.
            pay(msg.getMsg());
        } else if (msg.getAction().equals("aipinto/order/pay")) {
            // On a transport failure the message is shown and PayBean is never parsed.
            if (!msg.isSucess()) {
                Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            PayBean payBean = gson.fromJson(msg.getMsg(), PayBean.class);
            // resultDesc is shown whether or not the payment succeeded. Only a true resultData
            // refreshes and closes; otherwise the screen stays open.
            Toast.makeText(this, payBean.getResultDesc(), Toast.LENGTH_SHORT).show();
            if (payBean.isResultData()) {
                sendBroadcast(new Intent("flush"));
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result that carries pay_result is forwarded, whatever its requestCode or
        // resultCode.
        if (data != null && data.getStringExtra("pay_result") != null) {//银联支付结果
            pay(data.getStringExtra("pay_result"));
        }
    }

    /** 把支付结果交给服务器确认，支付完成的订单才改为已支付 */
    private void pay(String payResult) {
        // Sends the same orderCode, member code and PAY that were used for queryPayStrategy, plus
        // the raw channel result string.
        Params params = new Params();
        params.put("orderCode", orderCode);
        params.put("memberCode", userInfo.getMemberCode());
        params.put("payType", PAY);
        params.put("payResult", payResult);
        params.put("token", userInfo.getToken());
        new UtilsModel().doPost("http://203.0.113.10/aipinto/order/pay", params, "aipinto/order/pay", null, this);
    }
}
