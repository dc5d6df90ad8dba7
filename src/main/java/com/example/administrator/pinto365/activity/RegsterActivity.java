/*
 * Registers a new account by phone number, SMS code and password. Tapping the code label starts a
 * 60-second countdown on a worker thread, which ticks the label through handler, and posts a
 * verifySMSSend request. The register button checks the inputs locally and posts the register
 * request with the password passed through Utils.stringToMD5. Reponse handles both replies: a
 * successful registration copies the returned account into userInfo, persists it to
 * SharedPreferences, logs in to the Hyphenate chat and customer-service clients, and closes the
 * screen. The shared time counter ties the worker thread, the handler and onDestroy together.
 */
package com.example.administrator.pinto365.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.RegisterBean;
import com.example.administrator.pinto365.bean.SmsSendBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.helpdesk.callback.Callback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegsterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.leftButton)
    ImageButton leftButton;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.validity_et)
    EditText validityEt;
    @BindView(R.id.get_validity_tv)
    TextView getValidityTv;
    @BindView(R.id.password_tv)
    EditText passwordTv;
    @BindView(R.id.password_two_tv)
    EditText passwordTwoTv;
    @BindView(R.id.enter_bt)
    Button enterBt;
    /**
     * Runs on the main thread; each message shows the seconds left and then decrements time.
     */
    private Handler handler;
    /**
     * Seconds left in the SMS countdown; 0 or less means no countdown is running and a new code
     * may be requested.
     */
    private int time = 0;
    private int loginTimes = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        titleTv.setText("注册");

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Worked example: time starts at 60, and the first tick a second later shows "60秒"
                // and leaves 59. The 60th tick shows "1秒", leaves 0 and restores the "获取验证码"
                // label.
                getValidityTv.setText(time + "秒");
                time--;
                if (time <= 0) {
                    getValidityTv.setText("获取验证码");
                }
            }
        };

        leftButton.setOnClickListener(this);
        getValidityTv.setOnClickListener(this);
        enterBt.setOnClickListener(this);
    }

    /**
     * Back leads to LoginActivity and then finishes this screen, the same as the title bar's back
     * button.
     */
    public void onBackPressed() {
        Intent intent = new Intent(RegsterActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftButton) {
            Intent intent = new Intent(RegsterActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.get_validity_tv) {
            System.out.println("获取验证码");
            // Only an empty phone number is rejected here; the number's format is checked only on
            // registration.
            if (phoneEt.getText().toString().equals("") || phoneEt.getText().toString() == null) {
                Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            // While a countdown is running, further taps neither start a thread nor resend the
            // SMS.
            if (time <= 0) {
                time = 60;
                new Thread() {
                    @Override
                    public void run() {
                        // After the initial 60, time is changed only by the handler and onDestroy,
                        // so the loop stops once the countdown reaches 0 or the screen is
                        // destroyed.
                        while (time > 0) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(0);
                        }
                    }
                }.start();

                //调接口
                UtilsModel model = new UtilsModel();
                Params params = new Params();
                params.put("token", "1111");
                params.put("phoneNo", phoneEt.getText().toString());
                params.put("memberCode", "");
                params.put("templateCode", "V1001");
                params.put("sourceCode", "");
                params.put("sourceType", "");
                params.put("templateValues", "");
                // The reply reaches Reponse under "aipinto/verifySMSSend"; the countdown keeps
                // running whether or not the send succeeds.
                model.doPost("http://203.0.113.10/aipinto/verifySMSSend", params, "aipinto/verifySMSSend", null, this);
            }

        }
        if (v.getId() == R.id.enter_bt) {
            //注册
            System.out.println("立即注册");
            //判断密码格式
            Pattern pwd = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$");
            Matcher pwdMatcher = pwd.matcher(passwordTv.getText().toString());
            boolean bllPwd = pwdMatcher.matches();
            // The checks run in a fixed order and stop at the first failure, so each tap shows at
            // most one message.
            if ("".equals(phoneEt.getText().toString())) {
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("".equals(validityEt.getText().toString())) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("".equals(passwordTv.getText().toString())) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("".equals(passwordTwoTv.getText().toString())) {
                Toast.makeText(this, "重复密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!passwordTv.getText().toString().equals(passwordTwoTv.getText().toString())) {
                Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!bllPwd) {
                Toast.makeText(this, "密码包含英文和数字", Toast.LENGTH_SHORT).show();
                return;
            } else if (passwordTv.getText().toString().length() < 6 || passwordTv.getText().toString().length() > 12) {
                Toast.makeText(this, "密码长度为6-12位", Toast.LENGTH_SHORT).show();
                return;
            }

            // The phone format is checked only after every password check has passed.
            if (!Utils.isMobileNO(phoneEt.getText().toString())) {
                Toast.makeText(this, "请输入正确的电话号", Toast.LENGTH_SHORT).show();
                return;
            }

            //设备号
            SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
            // Device token stored under "tuideviceToken"; an empty string is sent when none is
            // stored.
            String clientID = config.getString("tuideviceToken", "");

            //调注册接口
            UtilsModel model = new UtilsModel();
            Params params = new Params();
            params.put("phone", phoneEt.getText().toString());
            // Only the MD5 digest of the password is sent; the password later saved locally comes
            // from the server's reply.
            params.put("password", Utils.stringToMD5(passwordTv.getText().toString()));
            params.put("vaildCode", validityEt.getText().toString());
            params.put("loginType", "A10003");
            params.put("accountType", "K10001");
            params.put("clientID", clientID);
            model.doPost("http://203.0.113.10/aipinto/register", params, "aipinto/register", null, this);
        }
    }

    @Override
    public void Reponse(EventMsg event) {
        if (event.getAction().equals("aipinto/register")) {
            if (event.isSucess()) {
                try {
                    // A "0000" reply with no resultData throws inside this try and is reported as
                    // "注册失败".
                    RegisterBean registerBean = gson.fromJson(event.getMsg(), RegisterBean.class);
                    if (registerBean != null) {
                        if ("0000".equals(registerBean.getResultCode())) {
                            System.out.println(registerBean);
                            // userInfo is filled field by field from the reply, but truePhone
                            // comes from the typed number rather than from the reply.
                            userInfo.setMemberCode(registerBean.getResultData().getMemberCode());
                            userInfo.setIsAuthentication(registerBean.getResultData().getIsAuthentication());
                            userInfo.setType(registerBean.getResultData().getType());
                            userInfo.setNickname(registerBean.getResultData().getNickname());
                            userInfo.setHeadPhoto(registerBean.getResultData().getHeadPhoto());
                            userInfo.setPhone(registerBean.getResultData().getPhone());
                            userInfo.setPassword(registerBean.getResultData().getPassword());
                            userInfo.setVaildCode(registerBean.getResultData().getVaildCode());
                            userInfo.setLoginType(registerBean.getResultData().getLoginType());
                            userInfo.setToken(registerBean.getResultData().getToken());
                            userInfo.setHeadPhoto(registerBean.getResultData().getHeadPhoto());
                            userInfo.setImUserName(registerBean.getResultData().getImUserName());
                            userInfo.setImPassword(registerBean.getResultData().getImPassword());
                            userInfo.setTruePhone(phoneEt.getText().toString());

                            SharedPreferences.Editor spadd = Utils.spAdd(this);
                            spadd.putString("memberCode", userInfo.getMemberCode());
                            spadd.putInt("isAuthentication", userInfo.getIsAuthentication());
                            spadd.putString("nickname", userInfo.getNickname());
                            spadd.putString("type", userInfo.getType());
                            spadd.putString("headPhoto", userInfo.getHeadPhoto());
                            spadd.putString("phone", userInfo.getPhone());
                            spadd.putString("password", userInfo.getPassword());
                            spadd.putString("vaildCode", userInfo.getVaildCode());
                            spadd.putString("loginType", userInfo.getLoginType());
                            spadd.putString("token", userInfo.getToken());
                            spadd.putString("headphoto", userInfo.getHeadPhoto());
                            spadd.putString("imUserName", userInfo.getImUserName());
                            spadd.putString("imPassword", userInfo.getImPassword());
                            spadd.putString("truePhone", userInfo.getTruePhone());
                            // commit writes synchronously, so the stored account is in place
                            // before the logins start and before the "flushUserInfo" broadcast.
                            spadd.commit();

                            //登录聊天和客服
                            loginTimes = 0;
                            // Both logins use the IM credentials just stored in userInfo and run
                            // asynchronously; their outcome is only printed and does not hold up
                            // finish.
                            loginChat();
                            loginCustomer();

                            Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
                            //刷新用户信息
                            sendBroadcast(new Intent("flushUserInfo"));

                            finish();
                        } else {
                            Toast.makeText(RegsterActivity.this, "" + registerBean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "注册失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "注册失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "注册失败", Toast.LENGTH_SHORT).show();
            }
        } else if (event.getAction().equals("aipinto/verifySMSSend")) {
            if (event.isSucess()) {
                try {
                    SmsSendBean smsSendBean = gson.fromJson(event.getMsg(), SmsSendBean.class);
                    if (smsSendBean != null) {
                        // A null resultCode throws here and is caught as a send failure.
                        if (smsSendBean.getResultCode().equals("0000")) {
                            Toast.makeText(this, "短信发送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RegsterActivity.this, "" + smsSendBean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "短信发送失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "短信发送失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "短信发送失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void loginChat() {
        // Failures are only printed with their code and message, and nothing retries the login.
        EMClient.getInstance().login(userInfo.getImUserName(), userInfo.getImPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                System.out.println("==========================================================登录聊天成功");
                SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
                String token = config.getString("token", "");
            }

            @Override
            public void onError(final int code, final String message) {
                System.out.println("==========================================================登录聊天失败");
                System.out.println(code + "  " + message);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    public void loginCustomer() {
        // Uses the same IM credentials for the customer-service ChatClient; its outcome is
        // likewise only printed.
        ChatClient.getInstance().login(userInfo.getImUserName(), userInfo.getImPassword(), new Callback() {
            @Override
            public void onSuccess() {
                System.out.println("==========================================================登录客服成功");
            }

            @Override
            public void onError(final int code, final String error) {
                System.out.println("==========================================================登录客服失败");
                System.out.println(code + "  " + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns every @BindView field from the layout after super.onCreate; those fields stay
        // null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_regster;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭页面时结束倒计时
        time = 0;
        handler.removeCallbacksAndMessages(null);
    }
}
