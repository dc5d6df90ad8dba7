/*
 * Lets the user pick one of six cancellation reasons and submit it. With an order code, the reason
 * goes to the server as a cancel request. With no order code and the refund flag set, it is
 * broadcast as a refund reason instead. initView reads both values from the launching intent and
 * tracks the checked radio button in reasonIndex, and onClick branches on them. The server reply
 * comes back through Reponse, keyed by the action string passed to doPost. A successful cancel
 * broadcasts "cancelOrder" and "flush" and closes the screen.
 */
package com.example.administrator.pinto365.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.OrderCancelBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;

/**
 * 取消订单
 */

public class OrderCancelActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.leftButton)
    ImageButton leftButton;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.sex_rg)
    RadioGroup sexRg;
    @BindView(R.id.enter_bt)
    Button enterBt;

    private String orderCode;

    /**
     * Indexed by reasonIndex. The order must match radio buttons r1 to r6, so r1 maps to
     * content[0] and r6 to content[5].
     */
    private String[] content = new String[]{"行程改变或取消", "信息填写错误", "酒店设施不全", "在其他平台查到更便宜的价格", "不接受酒店的预订取消政策", "其他"};
    /**
     * -1 means no reason has been chosen yet. Both submit paths refuse to continue while it stays
     * -1 and show a toast instead.
     */
    private int reasonIndex = -1;
    /**
     * Read from the "refund" extra, defaulting to false. It is only consulted when no orderCode
     * was passed.
     */
    private boolean refund=false;


    @Override
    public int getLayout() {
        return R.layout.activity_order_cancel;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        titleTv.setText("取消订单");
        // Starts with no reason selected; only the checked-change listener below sets a real
        // index.
        reasonIndex = -1;

        leftButton.setOnClickListener(this);
        enterBt.setOnClickListener(this);

        // Null when the extra is absent, and that selects the refund path in onClick.
        orderCode = getIntent().getStringExtra("orderCode");
        refund=getIntent().getBooleanExtra("refund",false);

        sexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Maps the checked button id to its position in content. For example, checking r3
                // sets 2, so content[2] is sent. If no id matches, reasonIndex keeps its previous
                // value.
                if (R.id.r1 == group.getCheckedRadioButtonId()) {
                    reasonIndex = 0;
                }
                if (R.id.r2 == group.getCheckedRadioButtonId()) {
                    reasonIndex = 1;
                }
                if (R.id.r3 == group.getCheckedRadioButtonId()) {
                    reasonIndex = 2;
                }
                if (R.id.r4 == group.getCheckedRadioButtonId()) {
                    reasonIndex = 3;
                }
                if (R.id.r5 == group.getCheckedRadioButtonId()) {
                    reasonIndex = 4;
                }

                if (R.id.r6 == group.getCheckedRadioButtonId()) {
                    reasonIndex = 5;
                }

                System.out.println("id : "+reasonIndex);
            }
        });

    }

    @Override
    public void onClick(View v) {


        if (v.getId() == R.id.leftButton) {

            finish();

        } else if (v.getId() == R.id.enter_bt) {

            System.out.println("确认");
            if (orderCode != null) {
                if(reasonIndex != -1) {

                    // Falls back to an empty string when no token is stored in the "config"
                    // preferences.
                    String token = getSharedPreferences("config", MODE_PRIVATE).getString("token", "");

                    UtilsModel model = new UtilsModel();
                    Params params = new Params();
                    params.put("orderCode", orderCode);
                    params.put("memberCode", userInfo.getMemberCode());
                    params.put("remarks", content[reasonIndex]);
                    params.put("token", token);

                    // The last string is the key Reponse matches to recognise this reply, so the
                    // two must stay identical.
                    model.doPost("http://203.0.113.10/aipinto/order/cancel", params, "aipinto/order/cancel", null, this);
                }else{

                    Toast.makeText(this,"请选择取消订单原因",Toast.LENGTH_SHORT).show();
                }

            } else {
                //改签退款

                if(refund) {

                    if(reasonIndex!=-1) {

                        // The reason travels in the "content" extra of a "refund" broadcast, then
                        // "flush" tells list screens to refresh. No server call is made on this
                        // path.
                        Intent intent = new Intent("refund");
                        intent.putExtra("content", content[reasonIndex]);//退款原因
                        sendBroadcast(intent);

                        sendBroadcast(new Intent("flush"));//刷新列表
                        finish();

                    }else{

                        Toast.makeText(this,"请选择取消订单原因",Toast.LENGTH_SHORT).show();
                    }
                }

            }

        }
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Only replies tagged with the cancel action are handled here.
        if (msg.getAction().equals("aipinto/order/cancel")) {

            if (msg.isSucess()) {

                try{

                    System.out.println(msg.getMsg());
                    OrderCancelBean bean = gson.fromJson(msg.getMsg(), OrderCancelBean.class);
                    // A null parse shows a fallback message, and any code other than "0000" shows
                    // the server's resultDesc. Either way the screen stays open.
                    if (bean == null || !"0000".equals(bean.getResultCode())) {
                        Toast.makeText(this, bean == null ? "取消失败" : bean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(this,"取消成功",Toast.LENGTH_SHORT).show();

                    // Both broadcasts are sent before finish, so listening screens can react to
                    // the cancelled order.
                    sendBroadcast(new Intent("cancelOrder"));
                    sendBroadcast(new Intent("flush"));
                    finish();

                }catch (Exception e){
                    // A parse failure is only logged; the user sees no message.
                    e.printStackTrace();
                }
            }
        }

    }
}
