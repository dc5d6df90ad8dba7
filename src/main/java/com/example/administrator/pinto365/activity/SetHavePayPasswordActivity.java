/*
 * Lets a user change the transaction password. Tapping the code label requests an SMS verification
 * code and starts a 60-second countdown. Tapping the confirm button validates the new password,
 * then posts the old and new passwords, both passed through Utils.stringToMD5, together with the
 * typed code. The countdown is shared state: a worker thread sleeps a second per loop and posts
 * empty messages while time is positive, and the main-thread handler shows the count and
 * decrements it. Both requests go through UtilsModel.doPost with an action tag, and Reponse picks
 * its branch by that same tag.
 */
package com.example.administrator.pinto365.activity;

import android.content.Context;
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
import com.example.administrator.pinto365.bean.PasswordZhiFuBean;
import com.example.administrator.pinto365.bean.SmsSendBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetHavePayPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.leftButton)
    ImageButton leftButton;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Filled from the layout view whose id is phone_et; its text is sent as the old transaction
     * password.
     */
    @BindView(R.id.phone_et)
    EditText oldPasswordEt;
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

    //获取验证码
    private int time = 0;
    /**
     * Created in initView on the main thread, so its messages are handled there and may update
     * views; onDestroy empties its queue.
     */
    private Handler handler;

    @Override
    public int getLayout() {
        return R.layout.activity_hava_pay_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        titleTv.setText("支付密码");

        // Each empty message shows the count and then decrements it. Starting from 60, the label
        // reads 60秒, 59秒 … 1秒, and after the step from 1 to 0 it returns to 获取验证码.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                getValidityTv.setText(time+"秒");
                time--;
                if (time<=0){
                    getValidityTv.setText("获取验证码");
                }
            }
        };

        // All three clickable views share this activity as their listener, and onClick tells them
        // apart by view id.
        leftButton.setOnClickListener(this);
        getValidityTv.setOnClickListener(this);
        enterBt.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes the page directly, the same as the left title button.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        }  else if (v.getId() == R.id.get_validity_tv) {
            System.out.println("获取验证码");
            // A positive count means a code was requested less than 60 seconds ago, so further
            // taps start no second thread and send no second SMS request.
            if (time<=0) {
                time = 60;
                // The worker only sleeps and signals; every view change happens on the handler.
                // The loop ends once the handler has counted time down to 0, or once onDestroy
                // sets it to 0.
                new Thread() {
                    @Override
                    public void run() {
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

                //获取保存的当前用户手机号和token
                SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
                // A missing key reads as an empty string, so the request is still sent, with an
                // empty phone or token.
                String truePhone = sharedPreferences.getString("truePhone", "");
                String token = sharedPreferences.getString("token", "");
                System.out.println("truePhone : "+truePhone);

                UtilsModel utilsModel = new UtilsModel();
                Params params = new Params();
                params.put("token",token);
                params.put("phoneNo",truePhone);
                params.put("memberCode","");
                // Only token, phone number and template code carry values; the remaining fields
                // are sent empty.
                params.put("templateCode","V1004");
                params.put("sourceCode","");
                params.put("sourceType","");
                params.put("templateValues","");
                // The third argument is the action tag that Reponse compares against to route this
                // reply to its SMS branch.
                utilsModel.doPost("http://203.0.113.10/aipinto/verifySMSSend",params,"aipinto/verifySMSSend",null,this);
            }
        } else if (v.getId() == R.id.enter_bt) {
            System.out.println("确认");
            //正则表达式判断字符串是否包含字母和数字
            String verification = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
            Pattern p = Pattern.compile(verification);
            Matcher m = p.matcher(passwordTv.getText().toString());
            boolean result = m.matches();

            // The checks run in order and only the first failure is toasted: empty password, empty
            // repeat, mismatch, pattern, then length.
            if ("".equals(passwordTv.getText().toString())){
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            }else if ("".equals(passwordTwoTv.getText().toString())){
                Toast.makeText(this, "重复密码不能为空", Toast.LENGTH_SHORT).show();
            }else if (!passwordTv.getText().toString().equals(passwordTwoTv.getText().toString())){
                Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            }else if (!result){
                Toast.makeText(this, "密码包含英文和数字", Toast.LENGTH_SHORT).show();
            }else if (passwordTv.getText().toString().length() < 6 || passwordTv.getText().toString().length() > 12){
                Toast.makeText(this, "密码长度为6-12位", Toast.LENGTH_SHORT).show();
            }else {
                //获取当前登陆人的手机号
                SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
                String truePhone = sharedPreferences.getString("truePhone", "");

                UtilsModel utilsModel = new UtilsModel();
                Params params = new Params();
                // The old and new passwords are hashed with Utils.stringToMD5 before sending; the
                // code is sent exactly as typed, and the phone as stored.
                params.put("oldTransactionPassword", Utils.stringToMD5(oldPasswordEt.getText().toString()));
                params.put("phone",truePhone);
                params.put("vaildCode",validityEt.getText().toString());
                // userInfo is not declared in this class and is inherited from the base activity.
                params.put("memberCode",userInfo.getMemberCode());
                params.put("transactionPassword",Utils.stringToMD5(passwordTv.getText().toString()));
                utilsModel.doPost("http://203.0.113.10/aipinto/changeTransactionPassword",params,"aipinto/changeTransactionPassword",null,this);
            }
        }
    }

    @Override
    public void Reponse(EventMsg e) {
        // Each branch matches the tag passed to doPost for its request; replies with any other tag
        // are ignored.
        if (e.getAction().equals("aipinto/changeTransactionPassword")) {
            Log.e("SETTING_ZHIFU_PASSWORD", e.getMsg());
            // The message is parsed with the inherited gson only when isSucess() is true;
            // otherwise it is just logged and a failure toast is shown.
            if (e.isSucess()) {
                try {
                    PasswordZhiFuBean passwordZhiFuBean = gson.fromJson(e.getMsg(), PasswordZhiFuBean.class);
                    if (passwordZhiFuBean != null) {
                        // Result code 0000 is the only success value and closes the page; any
                        // other code shows the reply's description, with "" + turning it into a
                        // String for the toast.
                        if ("0000".equals(passwordZhiFuBean.getResultCode())) {
                            Toast.makeText(this, "密码设置成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(this, "" + passwordZhiFuBean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "密码设置失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception f) {
                    Toast.makeText(this, "密码设置失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "密码设置失败", Toast.LENGTH_SHORT).show();
            }
        } else if (e.getAction().equals("aipinto/verifySMSSend")) {
            Log.e("aipinto/verifySMSSend", e.getMsg());
            // Handled like the password branch, but success only shows a toast, and the countdown
            // keeps running whatever the outcome.
            if (e.isSucess()) {
                try {
                    SmsSendBean smsSendBean = gson.fromJson(e.getMsg(), SmsSendBean.class);
                    if (smsSendBean != null) {
                        if ("0000".equals(smsSendBean.getResultCode())) {
                            Toast.makeText(this, "短信发送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "" + smsSendBean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "短信发送失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception F) {
                    Toast.makeText(this, "短信发送失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "短信发送失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭页面时结束倒计时
        time = 0;
        // Setting time to 0 first makes the worker leave its loop at its next check. Clearing the
        // queue drops countdown messages still waiting, so they are not handled after the page is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }
}
