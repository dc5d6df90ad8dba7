/*
 * Lets a user change their password. The confirm button checks the new password and its repeat,
 * then posts the old and new values, each passed through Utils.stringToMD5, with the phone and
 * token kept in the "config" preferences. The reply reaches Reponse under the action
 * "aipinto/updatePassword". On result code "0000" it broadcasts "flushUserInfo" and closes the
 * screen; otherwise it shows the server's message or a generic failure toast. Reponse also turns
 * replies tagged "aipinto/verifySMSSend" into toasts about the text message.
 */
package com.example.administrator.pinto365.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import com.example.administrator.pinto365.bean.ForgetPasswordBean;
import com.example.administrator.pinto365.bean.SmsSendBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
* 设置密码Activity
* */
public class SetHavePasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.leftButton)
    ImageButton leftButton;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Bound to R.id.phone_et; its text is sent as oldPassword.
     */
    @BindView(R.id.phone_et)
    EditText oldPasswordEt;
    @BindView(R.id.password_tv)
    EditText passwordTv;
    @BindView(R.id.password_two_tv)
    EditText passwordTwoTv;
    @BindView(R.id.enter_bt)
    Button enterBt;

    private Handler handler;
    @Override
    public int getLayout() {
        return R.layout.activity_hava_password;
    }

    private int time = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);

        titleTv.setText("设置密码");
        leftButton.setOnClickListener(this);
        enterBt.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, the same as leftButton.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButton:
                finish();
                break;
            case R.id.enter_bt:
                System.out.println("确认");
                //判断密码是否符合规则
                String    PSW_REGEX = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
                Pattern pattern = Pattern.compile(PSW_REGEX);
                Matcher matcher = pattern.matcher(passwordTv.getText().toString());
                boolean flag=matcher.matches();
                // The first failing check shows its toast and stops, in this order: empty
                // password, empty repeat, mismatch, then the pattern.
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
                if(!flag){
                    Toast.makeText(this,"密码包含英文和数字",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(passwordTv.getText().toString().length()<6||passwordTv.getText().toString().length()>12){
                    Toast.makeText(this,"密码长度为6-12位",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Phone and token come from the "config" preferences; a missing entry is sent as
                // an empty string.
                SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
                String truePhone = sharedPreferences.getString("truePhone", "");
                String token = sharedPreferences.getString("token", "");
                UtilsModel utilsModel = new UtilsModel();
                Params params = new Params();
                // The old password is not checked here, so an empty field is still passed through
                // Utils.stringToMD5 and sent.
                params.put("oldPassword", Utils.stringToMD5(oldPasswordEt.getText().toString()));//旧密码
                params.put("password", Utils.stringToMD5(passwordTv.getText().toString()));//新密码
                params.put("phone", truePhone);//手机号
                params.put("loginType", "A10003");
                params.put("accountType", "K10001");
                params.put("token", token);
                // The reply is routed to Reponse by the action string "aipinto/updatePassword".
                utilsModel.doPost("http://203.0.113.1/aipinto/updatePassword", params, "aipinto/updatePassword", null, this);//参数 1.接口名称，2.入参，3.action，4.isSaveContext，5.activity
                break;

        }
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals("aipinto/updatePassword")) {/*修改密码*/
            Log.e("UPDATEPASSWORD", msg.getMsg());
            if (msg.isSucess()) {
                try {
                    ForgetPasswordBean bean = gson.fromJson(msg.getMsg(), ForgetPasswordBean.class);
                    if (bean != null) {
                        if ("0000".equals(bean.getResultCode())) {
                            Toast.makeText(this, "密码设置成功", Toast.LENGTH_SHORT).show();
                            // Broadcasts "flushUserInfo" for any receiver registered for that
                            // action, then closes the screen.
                            sendBroadcast(new Intent("flushUserInfo"));
                            finish();
                        } else {
                            // Prefixing "" turns a null description into the text "null" instead
                            // of failing.
                            Toast.makeText(this, "" + bean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A null parse result, a thrown exception and a failed request all end in
                        // a generic failure toast.
                        Toast.makeText(this, "密码设置失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "密码设置失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "密码设置失败", Toast.LENGTH_SHORT).show();
            }
        } else if (msg.getAction().equals("aipinto/verifySMSSend")) {/*获取验证码*/
            Log.e("aipinto/verifySMSSend", msg.getMsg());
            if (msg.isSucess()) {
                try {
                    SmsSendBean bean = gson.fromJson(msg.getMsg(), SmsSendBean.class);
                    if (bean != null) {
                        if ("0000".equals(bean.getResultCode())) {
                            Toast.makeText(this, "短信发送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "" + bean.getResultDesc(), Toast.LENGTH_SHORT).show();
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
}
