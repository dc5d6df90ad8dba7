/*
 * Settings screen with entries for the login password, the payment password and logout. On start
 * it posts two queries, one for the login password status by token and phone and one for whether
 * the member has a transaction password. Their replies in Reponse set hasLoginPassword and
 * ZhiFuType, which decide which screen each entry opens. Two broadcast receivers, registered in
 * initView and unregistered in onDestroy, set the same flags when other screens send "changeCode"
 * or "zhiFuType". Logout asks for confirmation and posts a sign-out request; its reply clears user
 * data in memory and in preferences, broadcasts refresh events, logs out of both Hyphenate clients
 * and closes the screen.
 */
package com.example.administrator.pinto365.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.QueryAccountHasStatusBean;
import com.example.administrator.pinto365.bean.QueryPassWordStatusBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;

/**
 * 设置
 */

public class SetupActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.leftButton)
    ImageButton leftButton;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rl_item_btn1)
    RelativeLayout rlItemBtn1;
    @BindView(R.id.rl_item_btn2)
    RelativeLayout rlItemBtn2;
    @BindView(R.id.rl_item_btn3)
    RelativeLayout rlItemBtn3;

    /**
     * Stays false until a "2010" reply or a "changeCode" broadcast; when true the first entry
     * opens SetHavePasswordActivity, otherwise SetPasswordActivity.
     */
    private boolean hasLoginPassword;
    /**
     * "1" opens the change screen and "2" opens SetPayPasswordActivity; while it is still "0" a
     * tap on the payment entry opens nothing.
     */
    private String ZhiFuType = "0";//0为默认状态
    private BroadcastReceiver receiver;
    private IntentFilter filter;
    private BroadcastReceiver receiver2;
    private IntentFilter filter2;
    /**
     * Kept so the later sign-out request can send it.
     */
    private String token;

    @Override
    public int getLayout() {
        return R.layout.activity_setup;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        titleTv.setText("设置");

        leftButton.setOnClickListener(this);
        rlItemBtn1.setOnClickListener(this);
        rlItemBtn2.setOnClickListener(this);
        rlItemBtn3.setOnClickListener(this);

        //查询登录密码
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        String truePhone = sp.getString("truePhone", "");
        token = sp.getString("token", "");
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("token", token);
        params.put("phone", truePhone);
        utilsModel.doPost("http://203.0.113.10/aipinto/queryPasswordStatus", params, "aipinto/queryPasswordStatus", null, this);

        //查询交易密码
        UtilsModel utilsModel2 = new UtilsModel();
        Params params2 = new Params();
        // This query sends only the member code, without the token.
        params2.put("memberCode", userInfo.getMemberCode());
        utilsModel2.doPost("http://203.0.113.10/aipinto/queryAccountHasSetTheTransactionPassword", params2, "aipinto/queryAccountHasSetTheTransactionPassword", null, this);

        //广播
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                hasLoginPassword = true;
            }
        };
        filter = new IntentFilter("changeCode");
        registerReceiver(receiver, filter);

        // SetPayPasswordActivity sends "zhiFuType" after a successful change, so returning here
        // and tapping the entry opens the change screen.
        receiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ZhiFuType = "1";
            }
        };
        filter2 = new IntentFilter("zhiFuType");
        registerReceiver(receiver2, filter2);
    }

    /**
     * 注销广播
     */
    protected void onDestroy() {
        super.onDestroy();
        // Receivers are created in initView; the null checks keep unregistering from failing if it
        // never ran.
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
        if (null != receiver2) {
            unregisterReceiver(receiver2);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.rl_item_btn1) {
            if (hasLoginPassword) {
                System.out.println("登录密码");
                startActivity(new Intent(SetupActivity.this, SetHavePasswordActivity.class));
            } else {
                System.out.println("没有密码");
                startActivity(new Intent(SetupActivity.this, SetPasswordActivity.class));
            }
        } else if (v.getId() == R.id.rl_item_btn2) {
            System.out.println("支付密码");
            if (ZhiFuType.equals("1")) {
                startActivity(new Intent(SetupActivity.this, SetHavePayPasswordActivity.class));
            } else if (ZhiFuType.equals("2")) {
                startActivity(new Intent(SetupActivity.this, SetPayPasswordActivity.class));
            }
        } else if (v.getId() == R.id.rl_item_btn3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定退出吗？");

            // Only the confirm button sends the request, and the session is cleared only when its
            // reply arrives.
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            //退出登录
                            UtilsModel utilsModel = new UtilsModel();
                            Params params = new Params();
                            params.put("token", token);
                            // SetupActivity.this is needed because plain this here is the dialog
                            // listener.
                            utilsModel.doPost("http://203.0.113.10/aipinto/signOut", params, "aipinto/signOut", null, SetupActivity.this);
                        }
                    });

            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

            builder.show();
        }
    }

    /**
     * Several tags exceed the length Android lint accepts for log tags, hence the suppression.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void Reponse(EventMsg eventMsg) {
        if (eventMsg.getAction().equals("aipinto/queryAccountHasSetTheTransactionPassword")) {
            Log.e("aipinto/queryAccountHasSetTheTransactionPassword", eventMsg.getMsg());
            if (eventMsg.isSucess()) {
                try {
                    QueryAccountHasStatusBean payPasswordBean = gson.fromJson(eventMsg.getMsg(), QueryAccountHasStatusBean.class);
                    // Result code "TPENE" gives "2" and any other code gives "1"; a null body or
                    // code throws, is caught below, and leaves ZhiFuType unchanged.
                    if (payPasswordBean.getResultCode().equals("TPENE")) {
                        ZhiFuType = "2";
                    } else {
                        ZhiFuType = "1";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, eventMsg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (eventMsg.getAction().equals("aipinto/signOut")) {
            // This branch clears the session whatever the reply says, success or failure.
            Log.e("aipinto/signOut", eventMsg.getMsg());
            userInfo.setMemberCode(null);
            userInfo.setIsAuthentication(0);
            userInfo.setType(null);
            userInfo.setNickname(null);
            userInfo.setHeadPhoto(null);
            userInfo.setPhone(null);
            userInfo.setPassword(null);
            userInfo.setVaildCode(null);
            userInfo.setLoginType(null);
            userInfo.setToken(null);
            userInfo.setImUserName(null);
            userInfo.setImPassword(null);

            // The keys mirror the userInfo fields cleared above, and commit writes them
            // synchronously before the broadcasts go out.
            SharedPreferences.Editor sp = Utils.spAdd(this);
            sp.putString("memberCode", null);
            sp.putInt("isAuthentication", 0);
            sp.putString("nickname", null);
            sp.putString("type", null);
            sp.putString("headPhoto", null);
            sp.putString("phone", null);
            sp.putString("password", null);
            sp.putString("vaildCode", null);
            sp.putString("loginType", null);
            sp.putString("token", null);
            sp.putString("imUserName", null);
            sp.putString("imPassword", null);
            sp.commit();

            Toast.makeText(this, "退出成功", Toast.LENGTH_SHORT).show();

            //修改 userInfo
            sendBroadcast(new Intent("flushUserInfo"));
            sendBroadcast(new Intent("select"));
            //退出环信
            EMClient.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
            //退出环信客服
            ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });

            finish();
        } else if (eventMsg.getAction().equals("aipinto/queryPasswordStatus")) {
            Log.e("aipinto/queryPasswordStatus", eventMsg.getMsg());
            if (eventMsg.isSucess()) {
                try {
                    QueryPassWordStatusBean passWordStatusBean = gson.fromJson(eventMsg.getMsg(), QueryPassWordStatusBean.class);
                    // "2010" sets the flag, "2005" clears it, and any other code leaves its
                    // earlier value, which a broadcast may already have set.
                    if (passWordStatusBean.getResultCode().equals("2010")) {
                        hasLoginPassword = true;
                    } else if (passWordStatusBean.getResultCode().equals("2005")) {
                        hasLoginPassword = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // On a failed request the raw message is shown as is.
                Toast.makeText(this, eventMsg.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
