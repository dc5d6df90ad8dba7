/*
 * Test screen for the Hyphenate chat client: buttons register, log in, log out and open a
 * one-to-one chat, using the typed user name, password and peer id. Every outcome is only printed
 * to standard output, and nothing on the screen changes. Reponse does nothing, since this screen
 * sends no requests through the shared message channel.
 */
package com.example.administrator.pinto365.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.Unbinder;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.utils.EventMsg;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

public class TempChatActivity extends BaseActivity {

    Unbinder unbinder;
    @BindView(R.id.username_et)
    EditText usernameEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.regster_bt)
    Button regsterBt;
    @BindView(R.id.login_bt)
    Button loginBt;
    @BindView(R.id.chat_bt)
    Button chatBt;
    @BindView(R.id.logout_bt)
    Button logoutBt;
    @BindView(R.id.uid_et)
    EditText uidEt;


    @Override
    public void initView(Bundle savedInstanceState) {

        regsterBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account creation runs on its own thread so the createAccount call, which blocks
                // until it finishes, stays off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 调用sdk注册方法
                            EMClient.getInstance().createAccount(usernameEt.getText().toString(), passwordEt.getText().toString());
                        } catch (final HyphenateException e) {
                            e.printStackTrace();
                            System.out.println("注册失败");
                            System.out.println(e.getErrorCode() + "  " + e.getMessage());
                        }
                    }
                }).start();

            }
        });
        loginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // login is asynchronous: the call returns at once and the outcome arrives later
                // through this callback.
                EMClient.getInstance().login(usernameEt.getText().toString(), passwordEt.getText().toString(), new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        System.out.println("登录成功");
                    }

                    @Override
                    public void onError(int code, String message) {
                        System.out.println("登录失败");
                        System.out.println(code + "  " + message);
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
            }
        });
        chatBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TempChatActivity.this, ChatActivity.class);
                // Opens ChatActivity for the peer id typed in uidEt, marked as a single chat; an
                // empty field is passed through unchanged.
                intent.putExtra("userId", uidEt.getText().toString());
                intent.putExtra("chatType", EMMessage.ChatType.Chat);
                startActivity(intent);
            }
        });

        logoutBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The outcome, success or error code, is reported only through the callback's
                // prints.
                EMClient.getInstance().logout(false, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        System.out.println("退出成功");
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String error) {
                        System.out.println("退出失败");
                        System.out.println(code + "  " + error);
                    }
                });

            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_temp_chat;
    }

    @Override
    public void Reponse(EventMsg rsp) {

    }

}
