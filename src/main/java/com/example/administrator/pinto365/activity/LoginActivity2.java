/*
 * Phone verification-code login page. Tapping the code label starts a 60-second countdown, run by
 * a background thread that posts one tick per second to handler, and requests an SMS; tapping the
 * login button validates the inputs and posts the login request. Both replies arrive through the
 * bus in Reponse, matched by the action string given to doPost. A successful login fills the
 * shared userInfo, saves it to "config", starts the chat and customer-service logins, broadcasts
 * "flushUserInfo" and closes the page; back always returns to LoginActivity.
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

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.LoginBean;
import com.example.administrator.pinto365.bean.SmsSendBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;

/**
 * 手机动态密码登录
 */
public class LoginActivity2 extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.enter_bt)
    Button enterBt;
    /**
     * Created in initView on the main thread, so its ticks can update the label; the countdown
     * thread only sends it empty messages.
     */
    private Handler handler;
    /**
     * Seconds left in the countdown, read by the countdown thread and decremented only by handler;
     * 0 means no countdown is running, which is what allows a new code request.
     */
    private int time = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_login2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        titleTv.setText("手机动态密码登录");

        // Each tick shows the current value, then decrements it. Example: after the tap time is
        // 60, the first tick a second later shows "60秒" and leaves 59; the tick that sees 1 shows
        // "1秒", drops to 0 and at once replaces the text with "获取验证码", so 60 ticks end the
        // countdown and the thread's loop stops on seeing 0.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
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
     * System back behaves like the title bar's back button: it opens the password login page and
     * closes this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftButton) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (v.getId() == R.id.get_validity_tv) {
            System.out.println("获取验证码");
            // Only an empty phone field is refused here; the format check is applied at login.
            if ("".equals(phoneEt.getText().toString())) {
                Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            // While a countdown runs (time above 0) a further tap does nothing, so neither another
            // thread nor another SMS request starts.
            if (time <= 0) {
                time = 60;
                new Thread() {
                    @Override
                    public void run() {
                        // The thread tests time before each one-second sleep and ticks after it,
                        // so it stops once handler or onDestroy sets time to 0.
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

                // All parameters are fixed values as written except phoneNo; the action
                // "aipinto/verifySMSSend" must match the branch in Reponse.
                UtilsModel model = new UtilsModel();
                Params params = new Params();
                params.put("token", "1111");
                params.put("phoneNo", phoneEt.getText().toString());
                params.put("memberCode", "");
                params.put("templateCode", "V1002");
                params.put("sourceCode", "");
                params.put("sourceType", "");
                params.put("templateValues", "");
                model.doPost("http://203.0.113.10/aipinto/verifySMSSend", params, "aipinto/verifySMSSend", null, this);
            }
        } else if (v.getId() == R.id.enter_bt) {
            System.out.println("登录");
            // Checks run in order, empty phone, empty code, then phone format via
            // Utils.isMobileNO, and the first failure shows its message and stops.
            if ("".equals(phoneEt.getText().toString())) {
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("".equals(validityEt.getText().toString())) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!Utils.isMobileNO(phoneEt.getText().toString())) {
                Toast.makeText(this, "请输入正确的电话号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Device token saved in "config" under "tuideviceToken"; an empty string is sent if it
            // was never saved.
            String clientID = getSharedPreferences("config", MODE_PRIVATE).getString("tuideviceToken", "");
            UtilsModel model = new UtilsModel();
            Params params = new Params();
            params.put("phone", phoneEt.getText().toString());
            params.put("vaildCode", validityEt.getText().toString());
            params.put("loginType", "A10003");
            params.put("accountType", "K10001");
            params.put("clientID", clientID);
            // Sent with action "aipinto/dynamicLogin", which Reponse uses to tell this reply from
            // the SMS one.
            model.doPost("http://203.0.113.10/aipinto/dynamicLogin", params, "aipinto/dynamicLogin", null, this);
        }
    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        // Every bus event reaches this page; events with any other action fall through both
        // branches and are ignored.
        if (eventMsg.getAction().equals("aipinto/dynamicLogin")) {
            if (eventMsg.isSucess()) {
                try {
                    LoginBean loginBean = gson.fromJson(eventMsg.getMsg(), LoginBean.class);
                    if (loginBean != null) {
                        if ("0000".equals(loginBean.getResultCode())) {
                            // Only a "0000" result code counts as success; the response fields are
                            // copied one by one into the shared userInfo that all pages read.
                            userInfo.setMemberCode(loginBean.getResultData().getMemberCode());
                            userInfo.setIsAuthentication(loginBean.getResultData().getIsAuthentication());
                            userInfo.setType(loginBean.getResultData().getType());
                            userInfo.setNickname(loginBean.getResultData().getNickname());
                            userInfo.setHeadPhoto(loginBean.getResultData().getHeadPhoto());
                            userInfo.setPhone(loginBean.getResultData().getPhone());
                            userInfo.setPassword(loginBean.getResultData().getPassword());
                            userInfo.setVaildCode(loginBean.getResultData().getVaildCode());
                            userInfo.setLoginType(loginBean.getResultData().getLoginType());
                            userInfo.setToken(loginBean.getResultData().getToken());
                            userInfo.setImUserName(loginBean.getResultData().getImUserName());
                            userInfo.setImPassword(loginBean.getResultData().getImPassword());
                            userInfo.setName(loginBean.getResultData().getName());
                            userInfo.setIdCard(loginBean.getResultData().getIdCard());
                            userInfo.setTruePhone(phoneEt.getText().toString());   //真实手机号
                            // Persists the same values to "config" so later pages and launches can
                            // read them; isAuthentication is stored as an int.
                            SharedPreferences.Editor editor = Utils.spAdd(this);
                            editor.putString("memberCode", userInfo.getMemberCode());
                            editor.putInt("isAuthentication", userInfo.getIsAuthentication());
                            editor.putString("nickname", userInfo.getNickname());
                            editor.putString("type", userInfo.getType());
                            editor.putString("headPhoto", userInfo.getHeadPhoto());
                            editor.putString("phone", userInfo.getPhone());
                            editor.putString("password", userInfo.getPassword());
                            editor.putString("vaildCode", userInfo.getVaildCode());
                            editor.putString("loginType", userInfo.getLoginType());
                            editor.putString("token", userInfo.getToken());
                            editor.putString("imUserName", userInfo.getImUserName());
                            editor.putString("imPassword", userInfo.getImPassword());
                            editor.putString("truePhone", userInfo.getTruePhone());
                            editor.putString("userinfoname", userInfo.getName());
                            editor.putString("userinfosfz", userInfo.getIdCard());
                            // commit writes synchronously, so the values are on disk before the
                            // chat logins start and before the "flushUserInfo" broadcast goes out.
                            editor.commit();

                            //登录聊天和客服
                            loginChat();
                            // Both logins use the IM credentials just copied into userInfo, so
                            // they must come after that copy; they run asynchronously and their
                            // callbacks only print, so the page finishes without waiting for them.
                            loginCustomer();

                            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                            //刷新用户信息
                            sendBroadcast(new Intent("flushUserInfo"));
                            finish();
                        } else {
                            // String concatenation turns a null description into the text "null"
                            // instead of throwing.
                            Toast.makeText(this, "" + loginBean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing or reading the response, such as a null
                    // resultData, lands here and shows the generic failure.
                    Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        } else if (eventMsg.getAction().equals("aipinto/verifySMSSend")) {
            if (eventMsg.isSucess()) {
                try {
                    SmsSendBean smsSendBean = gson.fromJson(eventMsg.getMsg(), SmsSendBean.class);
                    if (smsSendBean != null) {
                        if ("0000".equals(smsSendBean.getResultCode())) {
                            Toast.makeText(this, "短信发送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "" + smsSendBean.getResultDesc(), Toast.LENGTH_SHORT).show();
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

    //登录聊天
    public void loginChat() {
        // Logs in to the chat client with the IM user name and password from userInfo; success and
        // failure are only printed, and progress is ignored.
        EMClient.getInstance().login(userInfo.getImUserName(), userInfo.getImPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                System.out.println("==========================================================登录聊天成功");
            }

            @Override
            public void onError(int code, String message) {
                System.out.println("==========================================================登录聊天失败");
                System.out.println(code + "  " + message);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    //登录客服
    public void loginCustomer() {
        // Same credentials, passed to the customer-service client; its outcome is likewise only
        // printed.
        ChatClient.getInstance().login(userInfo.getImUserName(), userInfo.getImPassword(), new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                System.out.println("==========================================================登录客服成功");
            }

            @Override
            public void onError(int code, String error) {
                System.out.println("==========================================================登录客服失败");
                System.out.println(code + "  " + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭页面时结束倒计时
        time = 0;
        // Setting time to 0 makes the countdown thread leave its loop at its next check, and
        // removing all queued messages keeps pending ticks from touching the closed page's views.
        handler.removeCallbacksAndMessages(null);
    }
}
