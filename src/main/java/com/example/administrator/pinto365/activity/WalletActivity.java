/*
 * Shows the user's wallet. On setup it wires the title bar and two list rows to click handling,
 * then posts a wallet query whose reply arrives later in Reponse. The query carries the stored
 * token and the current member code, and it is tagged with an action string. Reponse checks for
 * that same string before parsing, so the tag passed to doPost and the one checked must stay
 * equal. On a matching successful reply the balance and points views are filled; a parse failure
 * shows a short toast instead.
 */
package com.example.administrator.pinto365.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.WalletBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;

/**
 * 类的用途：钱包
 *
 */

public class WalletActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Filled from the layout by the generated WalletActivity_ViewBinding, which also sets these
     * fields back to null on unbind.
     */
    @BindView(R.id.leftButton)
    ImageButton leftButton;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rightButton)
    Button rightButton;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.rl_item_btn1)
    RelativeLayout rlItemBtn1;
    @BindView(R.id.rl_item_btn2)
    RelativeLayout rlItemBtn2;

    @Override
    public void initView(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        titleTv.setText("钱包");
        rightButton.setText("帐单");
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        rlItemBtn1.setOnClickListener(this);
        rlItemBtn2.setOnClickListener(this);
        // Called last so every view is visible and listening before the reply can update balance
        // and score.
        DateRequest();

    }

    @Override
    public int getLayout() {
        return R.layout.activity_wallet;
    }
    @Override
    public void onClick(View v) {
        // Back closes the screen; the bill button and the two rows each open their own activity.
        if (v.getId() == R.id.leftButton) {
            this.finish();
        } else if (v.getId() == R.id.rightButton) {
            startActivity(new Intent(this, BillsActivity.class));
        }else if (v.getId() == R.id.rl_item_btn1) {
            startActivity(new Intent(this, CashActivity.class));
        }else if (v.getId() == R.id.rl_item_btn2) {
            startActivity(new Intent(this, BankActivity.class));
        }
    }
    /*钱包*/
    private void DateRequest() {
        // Reads the token saved in the "config" preferences; if none is stored, an empty string is
        // sent.
        SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
        Params params = new Params();
        params.put("token", config.getString("token", ""));
        params.put("accountType", "K10001");
        // BaseActivity.userInfo must already be set before this screen opens.
        params.put("byMemberCode", BaseActivity.userInfo.getMemberCode());
        // The third argument is the action tag echoed back in the EventMsg that Reponse filters
        // on.
        new UtilsModel().doPost("http://203.0.113.10/aipinto/queryWallet", params, "aipinto/queryWallet", null, this);

    }

    @Override
    public void Reponse(EventMsg event) {
        // Replies for other requests reach this method too, so only the wallet tag is handled.
        if (event.getAction().equals("aipinto/queryWallet")) {
            Log.e("QUERYWALLET", event.getMsg());
            if (event.isSucess()) {
                try {
                WalletBean walletBean = gson.fromJson(event.getMsg(), WalletBean.class);
                // Views change only when the result code equals "0000"; any other code leaves the
                // earlier text in place and shows no message.
                if ("0000".equals(walletBean.getResultCode())) {
                    balance.setText(walletBean.getResultData().getAvailableAmount());
                    // For example, a score of 120 shows as "120积分".
                    score.setText(walletBean.getResultData().getScore() + "积分");
                }
            }catch (Exception e){
                // Reached if JSON parsing or the nested resultData access throws, for example when
                // resultData is missing.
                Toast.makeText(this, "获取信息失败！", Toast.LENGTH_SHORT).show();
            }
            }
        }
    }
}
