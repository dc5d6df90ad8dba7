/*
 * Shows the refund breakdown for one order and submits a refund application for it. initView
 * registers a receiver for "refund" broadcasts that carry the refund reason, then posts orderCode,
 * memberCode and token to the cancelPaid endpoint. Reponse parses that reply into resultData and
 * fills the paid, penalty and refund labels. The confirm button acts only once resultData is set
 * and a reason has arrived; after a confirmation dialog it posts the refund request with the same
 * three amounts. A successful refund reply broadcasts "cancelOrder" and "flush" and closes the
 * screen.
 */
package com.example.administrator.pinto365.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.OrderCancelBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;

/**
 * Both network replies arrive in Reponse, tagged by the action string passed to doPost, so each
 * request's tag and the matching branch there must stay identical.
 */
public class RefundActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.leftButton)
    ImageButton leftButton;



    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rl_item_btn1)
    RelativeLayout rlItemBtn1;


    @BindView(R.id.penalty_tv)
    TextView penaltyTv;
    @BindView(R.id.refund_tv)
    TextView refundTv;
    @BindView(R.id.enter_bt)
    Button enterBt;
    @BindView(R.id.content_tv)
    TextView contentTv;
    /**
     * The order being refunded, read from the launching Intent's "orderCode" extra and sent
     * unchanged in both requests.
     */
    private String orderCode;
    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.current_tv)
    TextView currentTv;
    /**
     * Login token from the "config" preferences; it is an empty string when none is stored.
     */
    private String token;
    /**
     * Refund reason text, set in this class only by the "refund" broadcast receiver; confirmation
     * is refused while it is null or empty.
     */
    private String content;


    @Override
    public void initView(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        titleTv.setText("申请退款");
        //注册广播接收器
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without a "content" extra leaves the previous reason and label
                // untouched.
                content = intent.getStringExtra("content");
                if (content != null){
                    currentTv.setText(content);
                }
            }

        };
        filter = new IntentFilter("refund");
        // Stays registered for the life of the screen and is unregistered in onDestroy.
        registerReceiver(receiver, filter);

        //读取token
        token = getSharedPreferences("config", MODE_PRIVATE).getString("token", "");
        //获取orderCode
        orderCode = getIntent().getStringExtra("orderCode");
        //先请求退款信息
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("orderCode", orderCode);
        params.put("memberCode", userInfo.getMemberCode());
        params.put("token", token);
        // The reply reaches Reponse under the action "aipinto/order/cancelPaid"; until it
        // succeeds, resultData stays null and the confirm button does nothing.
        utilsModel.doPost("http://203.0.113.10/aipinto/order/cancelPaid", params, "aipinto/order/cancelPaid", null, this);

        leftButton.setOnClickListener(this);
        rlItemBtn1.setOnClickListener(this);
        enterBt.setOnClickListener(this);
    }


    private BroadcastReceiver receiver;
    private IntentFilter filter;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is created in initView; the null check skips unregistering when that never ran.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.rl_item_btn1) {
            System.out.println("退款原因");
            Intent intent = new Intent(RefundActivity.this, OrderCancelActivity.class);
            intent.putExtra("refund", true);
            startActivity(intent);
        } else if (v.getId() == R.id.enter_bt && resultData != null) {
            System.out.println("退订确认");
            if (content == null || "".equals(content)){
                Toast.makeText(this, "请选择退款原因！", Toast.LENGTH_SHORT).show();
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("确认取消订单？");
                // The refund figure is read back from the label text, so it carries the "¥" prefix
                // added in Reponse.
                alert.setMessage("您已申请退订，按照退订政策，退订成功后，将为您退款 " + refundTv.getText().toString() + "\r\n退款将于3-15天内退回您的原支付渠道！");
                alert.setNegativeButton("取消", null);
                alert.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //退订
                        UtilsModel model = new UtilsModel();
                        Params params = new Params();
                        params.put("orderCode", orderCode);
                        params.put("memberCode", userInfo.getMemberCode());
                        params.put("remarks", content);
                        // The three amounts are sent as the server returned them in the cancelPaid
                        // reply, not read back from the labels.
                        params.put("payAmount", resultData.getPayAmount());
                        params.put("damages", resultData.getDamages());
                        params.put("refund", resultData.getRefund());
                        params.put("token", token);
                        model.doPost("http://203.0.113.10/aipinto/order/refundApply", params, "aipinto/order/refundApply", null, RefundActivity.this);
                    }
                });
                alert.show();
            }

        }
    }

    /**
     * Amounts from the latest successful cancelPaid reply; while null, confirmation is not
     * possible.
     */
    private OrderCancelBean.ResultDataEntity resultData;

    @Override
    public void Reponse(EventMsg event) {
        if (event.getAction().equals("aipinto/order/cancelPaid")) {
            if (event.isSucess()) {
                try {
                    System.out.println(event.getMsg());
                    OrderCancelBean orderCancelBean = gson.fromJson(event.getMsg(), OrderCancelBean.class);
                    System.out.println(orderCancelBean);
                    // Only result code "0000" counts as success. Any other code shows the server's
                    // resultDesc, and a null bean shows the generic failure text.
                    if (orderCancelBean != null && "0000".equals(orderCancelBean.getResultCode())) {
                        resultData = orderCancelBean.getResultData();
                        amountTv.setText("¥" + resultData.getPayAmount());
                        penaltyTv.setText("¥" + resultData.getDamages());
                        refundTv.setText("¥" + resultData.getRefund());
                        contentTv.setText(Html.fromHtml("<font color=\"#333333\">如对此退款有疑问,请查看</font><font color=\"#FF3B4D\">《退订政策》</font><font color=\"#333333\">相关规则。</font>"));
                        //刷新
                        sendBroadcast(new Intent("flush"));
                    } else {
                        Toast.makeText(this, orderCancelBean == null ? "获取信息失败！" : orderCancelBean.getResultDesc(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(this, "获取信息失败！", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (event.getAction().equals("aipinto/order/refundApply")) {
            if (event.isSucess()) {
                try {
                    System.out.println(event.getMsg());
                    // The refund reply is parsed with OrderCancelBean as well; only its result
                    // code and description are read.
                    OrderCancelBean bean = gson.fromJson(event.getMsg(), OrderCancelBean.class);
                    if (bean == null || !"0000".equals(bean.getResultCode())) {
                        Toast.makeText(this, bean == null ? "申请失败！" : bean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(this, "申请成功！", Toast.LENGTH_SHORT).show();
                    // Both broadcasts go out before finish, "cancelOrder" first and then "flush".
                    sendBroadcast(new Intent("cancelOrder"));
                    //刷新
                    sendBroadcast(new Intent("flush"));
                    finish();
                } catch (Exception e) {
                    Toast.makeText(this, "申请失败，请检测网络环境是否良好！", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns every @BindView field from the layout after super.onCreate; those fields stay
        // null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_refund;
    }
}
