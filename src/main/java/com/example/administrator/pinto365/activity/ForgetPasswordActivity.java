/*
 * Lets a user reset a forgotten password: the phone number gets an SMS code, then the code and a
 * new password go to the server, and a successful reply logs the user in. Clicks arrive in
 * onClick, which checks the form and posts requests through UtilsModel under an action string;
 * replies come back in Reponse, which branches on that same string. The shared field time drives a
 * 60-second resend countdown: a background thread ticks once a second, and the main-thread handler
 * shows the count and decrements it. After a successful reset, userInfo is filled from the reply,
 * saved to preferences and used for two chat logins before the screen closes.
 */
package com.example.administrator.pinto365.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {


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
     * Seconds left in the SMS resend countdown; 0 or less means no countdown is running and a new
     * code may be requested. onClick sets it to 60, the handler decrements it, the ticking thread
     * reads it and onDestroy resets it to 0.
     */
    private int time=0;
    /**
     * Created in initView with the no-arg constructor, which binds it to the looper of the thread
     * running initView, so handleMessage runs there and may update views.
     */
    private Handler handler;

    @Override
    public int getLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        titleTv.setText("忘记密码");

        // Each tick shows the current count and then decrements it. Starting from 60 the label
        // reads 60秒, 59秒 … 1秒; after the tick that shows 1秒, time reaches 0, the label goes back
        // to the request text and the thread's loop can end.
        handler = new Handler(){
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

        // All three clickable views share onClick, which branches on the view id.
        leftButton.setOnClickListener(this);
        getValidityTv.setOnClickListener(this);
        enterBt.setOnClickListener(this);


    }

    /**
     * Back goes to LoginActivity and closes this screen instead of returning to whatever screen
     * lies underneath.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.leftButton){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }

        else if(v.getId() == R.id.get_validity_tv){
            System.out.println("获取验证码");

            // An empty phone field stops here with a toast; the number's format is not checked
            // before a code is requested.
            if(phoneEt.getText().toString().equals("")||phoneEt.getText().toString()==null){
                Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            // A countdown and a request start only when none is running, so taps during the 60
            // seconds do nothing.
            if(time<=0){
                time=60;
                // The thread sleeps one second before each tick and leaves its loop once time is
                // no longer above 0, whether the handler counted it down or onDestroy reset it. It
                // never touches views itself.
                new Thread(){
                    @Override
                    public void run() {
                        while(time>0){
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(0);
                        }
                    }
                }.start();

                // The third argument to doPost, the action string, is what Reponse matches to
                // route the reply to its SMS branch.
                UtilsModel model = new UtilsModel();
                Params params = new Params();
                params.put("token", "1111");
                params.put("phoneNo", phoneEt.getText().toString());
                params.put("memberCode", "");
                params.put("templateCode", "V1003");
                params.put("sourceCode", "");
                params.put("sourceType", "");
                params.put("templateValues", "");
                model.doPost("http://203.0.113.10/aipinto/verifySMSSend", params, "aipinto/verifySMSSend", null, this);
            }
        }


        // The checks run in a fixed order and stop at the first failure, so each tap shows one
        // message: empty fields first, then the mismatch, then the pattern, then the phone format.
        if (v.getId() == R.id.enter_bt) {
            System.out.println("确认");
            // Accepts 6 to 12 ASCII letters or digits that are neither all digits nor all letters:
            // "abc123" passes, "123456" and "abcdef" fail the lookaheads, and "ab12" fails the
            // length.
            Pattern pattern= Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$");
            Matcher matcher = pattern.matcher(passwordTv.getText().toString());
            boolean pwdMatches = matcher.matches();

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

            // The comparison is exact, so a trailing space or a different letter case counts as a
            // mismatch.
            if (!passwordTv.getText().toString().equals(passwordTwoTv.getText().toString())) {
                Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!pwdMatches) {
                Toast.makeText(this, "密码包含英文和数字", Toast.LENGTH_SHORT).show();
                return;
            }

            if(passwordTv.getText().toString().length()<6 || passwordTv.getText().toString().length()>12) {
                Toast.makeText(this, "密码长度为6-12位", Toast.LENGTH_SHORT).show();
                return;
            }

            if(!Utils.isMobileNO(phoneEt.getText().toString())){
                Toast.makeText(this, "请输入正确的电话号", Toast.LENGTH_SHORT).show();
                return;
            }

            // clientId is whatever was stored under tuideviceToken in the config preferences, or
            // an empty string if nothing has been stored yet.
            SharedPreferences config = getSharedPreferences("config",MODE_PRIVATE);
            String clientId = config.getString("tuideviceToken", "");

            UtilsModel model = new UtilsModel();
            Params params = new Params();
            params.put("phone", phoneEt.getText().toString());   //手机号
            // The server receives the output of Utils.stringToMD5, not the typed password.
            params.put("password", Utils.stringToMD5(passwordTv.getText().toString())); //密码
            params.put("vaildCode", validityEt.getText().toString());   //验证码
            params.put("loginType", "A10003"); //登录方式
            params.put("accountType", "K10001"); //用户类型
            params.put("clientID", clientId);
            // The reply returns to Reponse under the action "aipinto/retrievePassword".
            model.doPost("http://203.0.113.10/aipinto/retrievePassword", params, "aipinto/retrievePassword", null, this);
        }

    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        // Dispatches on the action string given to doPost; replies with any other action are
        // ignored.
        if(eventMsg.getAction().equals("aipinto/retrievePassword")){
            // 响应包含密码和登录凭证，不记录内容
            Log.e("RETRIEVE_PASSWORD", "response received");
            if(eventMsg.isSucess()){
                try{
                    // JSON that fails to parse, or a null resultData, throws inside the try and
                    // ends in the generic failure toast. With a null resultData the first getter
                    // call throws before any userInfo field is set.
                    LoginBean loginBean = gson.fromJson(eventMsg.getMsg(), LoginBean.class);

                    if(loginBean!=null){
                        // Only "0000" counts as success; any other code shows the server's
                        // resultDesc.
                        if("0000".equals(loginBean.getResultCode())){
                            System.out.println(loginBean);
                            userInfo.setMemberCode(loginBean.getResultData().getMemberCode());  //用户编号
                            userInfo.setIsAuthentication(loginBean.getResultData().getIsAuthentication()); //认证方式
                            userInfo.setType(loginBean.getResultData().getType());  //账号类型
                            userInfo.setNickname(loginBean.getResultData().getNickname());  //昵称
                            userInfo.setHeadPhoto(loginBean.getResultData().getHeadPhoto());  //头像地址
                            userInfo.setPhone(loginBean.getResultData().getPhone());  //手机号码
                            userInfo.setPassword(loginBean.getResultData().getPassword());  //密码
                            userInfo.setVaildCode(loginBean.getResultData().getVaildCode());  //验证码
                            userInfo.setLoginType(loginBean.getResultData().getLoginType());  //登录方式
                            userInfo.setToken(loginBean.getResultData().getToken());  //token
                            userInfo.setImUserName(loginBean.getResultData().getImUserName());  // 用户名
                            userInfo.setImPassword(loginBean.getResultData().getImPassword());  //密码
                            userInfo.setName(loginBean.getResultData().getName());             //姓名
                            userInfo.setIdCard(loginBean.getResultData().getIdCard());         //身份证号


                            // truePhone keeps the number the user typed, separate from the phone
                            // value returned by the server.
                            userInfo.setTruePhone(phoneEt.getText().toString()); //手机号码

                            // commit writes synchronously, so the saved values are stored before
                            // the chat logins and the broadcast below.
                            SharedPreferences.Editor edit = Utils.spAdd(this);
                            edit.putString("memberCode", userInfo.getMemberCode()); //用户编号
                            edit.putInt("isAuthentication", userInfo.getIsAuthentication()); //认证方式
                            edit.putString("nickname", userInfo.getNickname()); //昵称
                            edit.putString("type", userInfo.getType());   //用户类型
                            edit.putString("headPhoto", userInfo.getHeadPhoto()); //头像地址
                            edit.putString("phone", userInfo.getPhone()); //手机号
                            edit.putString("password", userInfo.getPassword()); //密码
                            edit.putString("vaildCode", userInfo.getVaildCode()); //验证码
                            edit.putString("loginType", userInfo.getLoginType()); //登录方式
                            edit.putString("token", userInfo.getToken()); //登录凭证
                            edit.putString("imUserName", userInfo.getImUserName());  //聊天用户名
                            edit.putString("imPassword", userInfo.getImPassword());  //聊天密码
                            edit.putString("truePhone", userInfo.getTruePhone());  //输入的手机号码
                            edit.putString("userinfoname", userInfo.getName());
                            edit.putString("userinfosfz", userInfo.getIdCard());
                            edit.commit();  //提交

                            // Both logins read the IM name and password from userInfo, so they
                            // must run after userInfo is filled above. Each returns at once and
                            // reports through a callback.
                            loginChat();
                            loginCustomer();

                            Toast.makeText(this, "修改密码成功", Toast.LENGTH_SHORT).show();
                            //发出广播更新用户数据
                            sendBroadcast(new Intent("flushUserInfo"));

                            // finish closes this screen without starting LoginActivity, unlike the
                            // back paths.
                            finish();
                        }else{
                            System.out.println("1111111111");
                            Toast.makeText(this, "" +loginBean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        System.out.println("22222222222");
                        Toast.makeText(this, "修改密码失败", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    System.out.println("33333333333");
                    e.printStackTrace();
                    Toast.makeText(this, "修改密码失败", Toast.LENGTH_SHORT).show();
                }
            }else{
                System.out.println("44444444444");
                Toast.makeText(this, "修改密码失败", Toast.LENGTH_SHORT).show();
            }
        }else if(eventMsg.getAction().equals("aipinto/verifySMSSend")){
            Log.e("aipinto/verifySMSSend", eventMsg.getMsg());
            if (eventMsg.isSucess()) {
                try{
                    // SMS replies follow the same rules: "0000" means sent, any other code shows
                    // resultDesc, and a null bean, a parse exception or a failed request each show
                    // the send-failure toast.
                    SmsSendBean smsSendBean = gson.fromJson(eventMsg.getMsg(), SmsSendBean.class);
                    if(smsSendBean!=null){
                        if("0000".equals(smsSendBean.getResultCode())){
                            Toast.makeText(this, "短信发送成功", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(this, "" + smsSendBean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(this, "短信发送失败", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Toast.makeText(this, "短信发送失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "短信发送失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Signs in to the EMClient chat service with the IM credentials held in userInfo; the outcome
     * only goes to console output.
     */
    public void loginChat(){
        //登录环信
        EMClient.getInstance().login(userInfo.getImUserName(), userInfo.getImPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                System.out.println("==========================================================登录聊天成功");
                SharedPreferences config = getSharedPreferences("config",MODE_PRIVATE);
                String token = config.getString("token", "");
            }

            @Override
            public void onError(int i, String s) {
                System.out.println("==========================================================登录聊天失败");
                System.out.println(i+"  "+s);
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    /**
     * Signs in to the ChatClient customer-service channel with the same IM credentials as
     * loginChat; success and failure are only printed.
     */
    public void loginCustomer(){
        //登录在线客服
        ChatClient.getInstance().login(userInfo.getImUserName(), userInfo.getImPassword(), new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                System.out.println("==========================================================登录客服成功");
            }

            @Override
            public void onError(int code, String error) {
                System.out.println("==========================================================登录客服失败");
                System.out.println(code+"  "+error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Setting time to 0 makes the ticking thread leave its loop after its current sleep, and
     * clearing the handler drops ticks that are already queued.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭页面时结束倒计时
        time = 0;
        handler.removeCallbacksAndMessages(null);
    }
}
