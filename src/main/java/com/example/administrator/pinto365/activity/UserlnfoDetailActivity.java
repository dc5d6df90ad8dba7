/*
 * Shows the verified member's real name and ID number from the "config" preferences, where
 * UserInfoActivity stores them after a successful verification. It sends no requests, so Reponse
 * does nothing. When nothing is stored, both fields show empty text.
 */
package com.example.administrator.pinto365.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.utils.EventMsg;

public class UserlnfoDetailActivity extends BaseActivity {

    @BindView(R.id.leftButton)
    ImageButton leftButton;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.userlnfodetails_name)
    TextView userlnfodetailsName;
    @BindView(R.id.userlnfodetails_sfz)
    TextView userlnfodetailsSfz;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * No request is sent from this screen, so replies are ignored.
     */
    @Override
    public void Reponse(EventMsg msg) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_userlnfodetail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        titleTv.setText("实名认证");
        SharedPreferences sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        // Values are read once when the view is built; changes appear only after the screen is
        // reopened.
        userlnfodetailsName.setText(sharedPreferences.getString("userinfoname", ""));
        userlnfodetailsSfz.setText(sharedPreferences.getString("userinfosfz", ""));
    }
}
