/*
 * Shows a balance-withdrawal screen where the user picks one of three payout options and confirms.
 * initView fills in the starting texts and makes the activity the click listener for every
 * tappable view. onClick records the chosen option in type and PAY. Confirming with option 2 posts
 * the user's token to the server. Reponse later receives the reply as an EventMsg, parses it and
 * runs the Alipay AuthTask on a background thread. That thread hands the result map to handler,
 * which shows a success or failure toast on the thread that created the activity.
 */
package com.example.administrator.pinto365.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.AuthTask;
import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.AuthResult;
import com.example.administrator.pinto365.bean.ZhiFuBaoTiXianBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;

import java.util.Map;

public class CashActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.leftButton)
    ImageButton leftButton;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.can_cash_tv)
    TextView canCashTv;
    @BindView(R.id.all_cash_tv)
    TextView allCashTv;
    @BindView(R.id.cash_et)
    EditText cashEt;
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
     * Stays 0 until an option is tapped, then becomes 1, 2 or 3 for we_pay, ai_pay or yinlian. The
     * confirm button branches only on 2 and 1, so both 0 and 3 fall into its final else.
     */
    private int type = 0;
    /**
     * Set together with type in onClick to a per-option tag; the starting value "ZHI" matches none
     * of those tags.
     */
    private String PAY = "ZHI";
    private int mPageIndex = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_cash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through CashActivity_ViewBinding, which searches the window's
        // decor view, so the layout must already be in place.
        ButterKnife.bind(this);

    }

    @Override
    public void initView(Bundle bundle) {
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        titleTv.setText("余额提现");
        // The available balance and the amount field both start at 0; setSelection moves the
        // cursor past the single character.
        canCashTv.setText("可提现余额 " + 0);
        cashEt.setText("0");
        cashEt.setSelection(cashEt.getText().length());

        // All three marks start unchecked, matching type 0 where no option is chosen.
        rightPayWe.setBackgroundResource(R.mipmap.pay_unchecked);
        rightPayAl.setBackgroundResource(R.mipmap.pay_unchecked);
        rightPayYin.setBackgroundResource(R.mipmap.pay_unchecked);
        wePay.setOnClickListener(this);
        aiPay.setOnClickListener(this);
        yinlian.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        allCashTv.setOnClickListener(this);
        enterBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.all_cash_tv) {
            // Only prints to standard output; the amount field is not changed.
            System.out.println("全部提现");
        } else if (v.getId() == R.id.enter_bt) {
            // Only option 2 makes a network request. Its reply comes back asynchronously through
            // Reponse, matched by the action tag passed as the third argument.
            if (type == 2) {
                Params params = new Params();
                // The token comes from the static userInfo held by BaseActivity.
                params.put("token", BaseActivity.userInfo.getToken());
                new UtilsModel().doPost("http://203.0.113.10/aipinto/signAlipay", params, "aipinto/signAlipay", null, this);
            } else if (type == 1) {
                Toast.makeText(this, "weixin", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "yunShanFu", Toast.LENGTH_SHORT).show();
            }
            System.out.println("确认提现");
        } else if (v.getId() == R.id.we_pay) {
            // Each option branch checks its own mark and unchecks the other two, so exactly one
            // option looks selected.
            rightPayWe.setBackgroundResource(R.mipmap.pay_checked);
            rightPayAl.setBackgroundResource(R.mipmap.pay_unchecked);
            rightPayYin.setBackgroundResource(R.mipmap.pay_unchecked);
            type = 1;
            PAY = "ZHIFU_WE";
        } else if (v.getId() == R.id.ai_pay) {
            rightPayWe.setBackgroundResource(R.mipmap.pay_unchecked);
            rightPayAl.setBackgroundResource(R.mipmap.pay_checked);
            rightPayYin.setBackgroundResource(R.mipmap.pay_unchecked);
            type = 2;
            PAY = "ZHIFU_AL";
        } else if (v.getId() == R.id.yinlian) {
            rightPayWe.setBackgroundResource(R.mipmap.pay_unchecked);
            rightPayAl.setBackgroundResource(R.mipmap.pay_unchecked);
            rightPayYin.setBackgroundResource(R.mipmap.pay_checked);
            type = 3;
            PAY = "ZHIFU_PY";
        }
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals("aipinto/cashToAlipay")) {
            // The raw reply is logged, and nothing else happens on success.
            Log.e("CASHTOALIPAY", msg.getMsg());
            if (msg.isSucess()) {
            }

        } else if (msg.getAction().equals("aipinto/signAlipay")) {
            Log.e("SIGNALIPAY", msg.getMsg());
            if (msg.isSucess()) {
                // gson is inherited from BaseActivity and parses the raw reply string.
                ZhiFuBaoTiXianBean bean = gson.fromJson(msg.getMsg(), ZhiFuBaoTiXianBean.class);

                String APPID = bean.getResultData().getAppID();
                final String pid = bean.getResultData().getPid();
                final String publicKey = bean.getResultData().getPublicKey();
                // Joins fixed key=value pairs with the server-supplied app id, pid and key,
                // inserting each value exactly as received with no encoding.
                String authInfo = "apiname=com.alipay.account.auth&app_id=" + APPID
                        + "&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=" + pid
                        + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=20141225xxxx&sign=" + publicKey;
                // Runs the authorization on a new thread so that the SDK call, which waits for the
                // user, does not block the UI thread. The outcome is handed back only through
                // handler.
                final Runnable authRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造AuthTask 对象
                        AuthTask authTask = new AuthTask(CashActivity.this);
                        // 调用授权接口，获取授权结果
                        Map<String, String> result = authTask.authV2(authInfo, true);

                        // The result map travels in obj, and the what tag tells handleMessage that
                        // obj can be cast to that map.
                        Message msg = new Message();
                        msg.what = SDK_AUTH_FLAG;
                        msg.obj = result;
                        handler.sendMessage(msg);

                    }
                };
                // 在子线程中调用授权接口
                Thread authThread = new Thread(authRunnable);
                // No reference to the thread is kept; each successful reply starts a new one.
                authThread.start();
            }
        }
    }


    /**
     * The value only has to differ from any other what code this handler receives.
     */
    private static final int SDK_AUTH_FLAG = 5551;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(CashActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(CashActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                // Messages with any other what value are ignored.
                default:
                    break;
            }
        }
    };
}
