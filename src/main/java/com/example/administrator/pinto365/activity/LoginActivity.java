/*
 * Signs a user in with phone and password. The three text links open other screens and close this
 * one. The enter button validates the input and posts a sign-in request. Reponse picks up the
 * reply by its action string. On result code 0000 it copies the returned profile into userInfo,
 * saves it to shared preferences, logs in the chat and customer-service clients, broadcasts
 * flushUserInfo and closes. Any other outcome shows a toast and keeps the screen open.
 */
package com.example.administrator.pinto365.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.LoginBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.enter_bt)
    Button enterBt;
    @BindView(R.id.other_login_tv)
    TextView otherLoginTv;
    @BindView(R.id.forget_tv)
    TextView forgetTv;
    @BindView(R.id.regster_tv)
    TextView regsterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields below stay null until this call fills them from the activity's
        // window.
        ButterKnife.bind(LoginActivity.this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // All four clickable views share this activity's onClick, which branches on the view id.
        otherLoginTv.setOnClickListener(this);
        forgetTv.setOnClickListener(this);
        regsterTv.setOnClickListener(this);
        enterBt.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }


    @Override
    public void onClick(View view) {
        // Each navigation branch calls finish, so pressing back on the next screen does not return
        // here.
        if (view.getId() == R.id.other_login_tv) {
            System.out.println("手机动态密码登录");
            startActivity(new Intent(this, LoginActivity2.class));
            finish();
        } else if (view.getId() == R.id.forget_tv) {
            System.out.println("忘记密码");
            startActivity(new Intent(this, ForgetPasswordActivity.class));
            finish();
        } else if (view.getId() == R.id.regster_tv) {
            System.out.println("立即注册");
            startActivity(new Intent(this, RegsterActivity.class));
            finish();
        } else if (view.getId() == R.id.enter_bt) {
            System.out.println("登录");
            // Checks run in order: empty phone, empty password, then phone format through
            // Utils.isMobileNO. The first failure shows its toast and stops. Only a truly empty
            // field counts as empty: a lone space passes the first two checks.
            if ("".equals(phoneEt.getText().toString())) {
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            } else if ("".equals(passwordEt.getText().toString())) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!Utils.isMobileNO(phoneEt.getText().toString())) {
                Toast.makeText(this, "请输入正确的电话号", Toast.LENGTH_SHORT).show();
                return;
            }
            // clientID is the push token saved under tuideviceToken in config. It is an empty
            // string when none was saved.
            String clientID = getSharedPreferences("config", MODE_PRIVATE).getString("tuideviceToken", "");
            UtilsModel model = new UtilsModel();
            Params params = new Params();
            params.put("phone", phoneEt.getText().toString());
            // The typed password is sent as Utils.stringToMD5 of the text. A10003 marks platform
            // login and K10001 a customer account, per the code notes in LaunchActivity.
            params.put("password", Utils.stringToMD5(passwordEt.getText().toString()));
            params.put("loginType", "A10003");
            params.put("accountType", "K10001");
            params.put("clientID", clientID);        //devId设备号 token推送标识
            // The action string "aipinto/signIn" is the one Reponse checks before handling the
            // reply.
            model.doPost("http://203.0.113.10/aipinto/signIn", params, "aipinto/signIn", null, this);
        }
    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        if (eventMsg.getAction().equals("aipinto/signIn")) {
            Log.e("aipinto/signIn", "response received");
            if (eventMsg.isSucess()) {
                try {
                    // A parse error or a null resultData throws. The catch below turns that into
                    // the generic failure toast.
                    LoginBean loginBean = gson.fromJson(eventMsg.getMsg(), LoginBean.class);
                    if (loginBean != null) {
                        // Only "0000" counts as success. Otherwise the server's resultDesc is
                        // shown; appending "" makes a null description show as "null".
                        if ("0000".equals(loginBean.getResultCode())) {
                            System.out.println(loginBean);
                            userInfo.setMemberCode(loginBean.getResultData().getMemberCode());         //会员编码
                            userInfo.setIsAuthentication(loginBean.getResultData().getIsAuthentication());                     //是否已经实名;1一到已经实名 0表示未实名
                            userInfo.setType(loginBean.getResultData().getType());                     //客牲K10001，商家K10002,志愿者K10003
                            userInfo.setNickname(loginBean.getResultData().getNickname());             //昵称
                            userInfo.setHeadPhoto(loginBean.getResultData().getHeadPhoto());           //头像
                            userInfo.setPhone(loginBean.getResultData().getPhone());                   //用户名（手机号码）
                            userInfo.setPassword(loginBean.getResultData().getPassword());             //密码（MD5加密过的）
                            userInfo.setVaildCode(loginBean.getResultData().getVaildCode());           //验证码
                            userInfo.setLoginType(loginBean.getResultData().getLoginType());           //登录类型（平台登录）A10003 第三方登录
                            userInfo.setToken(loginBean.getResultData().getToken());                   //token
                            userInfo.setImUserName(loginBean.getResultData().getImUserName());         //toonew用户名
                            userInfo.setImPassword(loginBean.getResultData().getImPassword());         //toonew密码
                            userInfo.setName(loginBean.getResultData().getName());                    //姓名
                            userInfo.setIdCard(loginBean.getResultData().getIdCard());                //身份证号
                            // truePhone comes from the typed phone field, not from the response.
                            userInfo.setTruePhone(phoneEt.getText().toString());   //真实手机号
                            // These keys are the ones LaunchActivity reads at start, so the next
                            // launch restores this session. userinfoname and userinfosfz are saved
                            // as well, but LaunchActivity does not read them.
                            SharedPreferences.Editor editor = Utils.spAdd(LoginActivity.this);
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
                            editor.commit();
                            //登录聊天和客服
                            loginChat();
                            loginCustomer();
                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            //刷新用户信息
                            sendBroadcast(new Intent("flushUserInfo"));
                            finish();
                        } else {
                            System.out.println("1111111111");
                            Toast.makeText(LoginActivity.this, loginBean.getResultDesc() + "", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        System.out.println("22222222222");
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    System.out.println("33333333333");
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                System.out.println("44444444444");
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //登录聊天
    public void loginChat() {
        // The IM credentials come from userInfo, set just before in Reponse. This method must run
        // after those fields are filled.
        EMClient.getInstance().login(userInfo.getImUserName(), userInfo.getImPassword(), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                System.out.println("==========================================================登录聊天成功");
                String token = getSharedPreferences("config", MODE_PRIVATE).getString("token", "");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                System.out.println("==========================================================登录聊天失败");
                System.out.println(code + "  " + message);
            }
        });
    }

    //登录客服
    public void loginCustomer() {
        // Uses the same IM credentials for the customer-service ChatClient. An error is only
        // printed and does not affect the app login.
        ChatClient.getInstance().login(userInfo.getImUserName(), userInfo.getImPassword(), new com.hyphenate.helpdesk.callback.Callback() { //回调
            @Override
            public void onSuccess() {
                System.out.println("==========================================================登录客服成功");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String error) {
                System.out.println("==========================================================登录客服失败");
                System.out.println(code + "  " + error);
            }
        });
    }
}
