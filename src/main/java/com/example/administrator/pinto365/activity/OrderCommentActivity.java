/*
 * Shows one order's details. initView sends an order-query request, and Reponse fills the labels
 * and keyword chips from the returned resultData, which later clicks reuse. Clicks can open
 * customer-service chat, dial the listed phone, open a room-type page in H5Activity, start
 * CommentActivity with the order, or confirm and send a delete request. Until a query succeeds
 * resultData is null, so the dial, room-type and review clicks do nothing. A "comment" broadcast
 * closes the screen, and a successful delete broadcasts "flush" and closes.
 */
package com.example.administrator.pinto365.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.OrderCancelBean;
import com.example.administrator.pinto365.bean.OrderQueryBean;
import com.example.administrator.pinto365.kf.ChatActivity2;
import com.example.administrator.pinto365.kf.DemoMessageHelper;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.List;

/**
 * 订单详情
 */

public class OrderCommentActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.leftButton)
    ImageButton leftButton;
    @BindView(R.id.rightButton2)
    ImageButton rightButton2;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.room_name_tv)
    TextView roomNameTv;
    @BindView(R.id.room_num_tv)
    TextView roomNumTv;
    @BindView(R.id.date_start_tv)
    TextView dateStartTv;
    @BindView(R.id.date_start_text_tv)
    TextView dateStartTextTv;
    @BindView(R.id.date_end_tv)
    TextView dateEndTv;
    @BindView(R.id.date_end_text_tv)
    TextView dateEndTextTv;
    @BindView(R.id.date_total_tv)
    TextView dateTotalTv;
    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.re_cash_tv)
    TextView reCashTv;
    @BindView(R.id.coupon_tv)
    TextView couponTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.call_phone_tv)
    TextView callPhoneTv;
    @BindView(R.id.room_type_tv)
    TextView roomTypeTv;
    @BindView(R.id.hsv)
    LinearLayout hsv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.pay_tv)
    TextView payTv;

    /**
     * Read once in initView and reused later by the delete request.
     */
    private String token;
    private String orderCode;

    /**
     * Created and registered in initView and unregistered in onDestroy. Any "comment" broadcast
     * finishes this screen.
     */
    private BroadcastReceiver receiver;
    private IntentFilter filter;

    /**
     * Null until a query reply with code "0000" arrives. The dial, room-type and review click
     * branches check it before use.
     */
    private OrderQueryBean.ResultDataEntity resultData;


    @Override
    public int getLayout() {
        return R.layout.activity_order_comment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        rightButton2.setVisibility(View.VISIBLE);
        titleTv.setText("订单详情");
        rightButton2.setImageResource(R.mipmap.phone);
        
        receiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                finish();
            }
        };
        filter=new IntentFilter("comment");
        // This registration must be matched by the unregister in onDestroy; otherwise the receiver
        // stays registered after the activity is gone.
        registerReceiver(receiver,filter);
        

        // Empty string when no token is stored.
        token = getSharedPreferences("config", MODE_PRIVATE).getString("token", "");
        orderCode = getIntent().getStringExtra("orderCode");

        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("orderCode", orderCode);
        params.put("memberCode", userInfo.getMemberCode());
        params.put("token", token);

        // The reply reaches Reponse under the "aipinto/order/query" key. The listeners below are
        // attached before it arrives, which is why the data-dependent branches check resultData.
        model.doPost("http://203.0.113.10/aipinto/order/query", params, "aipinto/order/query", null, this);

        leftButton.setOnClickListener(this);
        rightButton2.setOnClickListener(this);
        callPhoneTv.setOnClickListener(this);
        roomTypeTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        payTv.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unregistering when the receiver was never created.
        if(receiver!=null){
            unregisterReceiver(receiver);
        }
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.leftButton) {

            finish();

        } else if (v.getId() == R.id.rightButton2) {

            // Opens ChatActivity2 with visitor info from DemoMessageHelper and the service group
            // set below. This branch needs no order data, so it works before the query returns.
            System.out.println("客服");
            // 开始聊天
            startActivity(new IntentBuilder(this)
                    .setTargetClass(ChatActivity2.class)
                    .setVisitorInfo(DemoMessageHelper.createVisitorInfo())  // 设置访客信息
                    .setServiceIMNumber("w")    // 设置客服组
                    .setTitleName("爱拼途客服")
                    .setShowUserNick(true)    // 显示访客昵称
                    .build());

        } else if (v.getId() == R.id.call_phone_tv && resultData != null) {
            System.out.println("打电话");
            // ACTION_DIAL only puts the number into the dialer. The user still places the call, so
            // no call permission is involved.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + resultData.getPhone()));
            startActivity(intent);

        } else if (v.getId() == R.id.room_type_tv && resultData != null) {
            System.out.println("房型详情");
            // The source type picks both the source code and the page path. "酒店" gives 3001 and
            // houseInfo, and "民宿" gives 3002 and homeStay. Any other type leaves both empty, so
            // the URL ends up with an empty path and an empty sourceType.
            String sourceCode = "";
            String pagePath = "";
            if ("酒店".equals(resultData.getSourceType())) {
                sourceCode = "3001";
                pagePath = "houseInfo";
            } else if ("民宿".equals(resultData.getSourceType())) {
                sourceCode = "3002";
                pagePath = "homeStay";
            }

            Intent intent = new Intent(OrderCommentActivity.this, H5Activity.class);
            intent.putExtra("type", 5);
            // Query values come from the loaded order and the member's code. Check-in and
            // check-out use the hidden date fields rather than the displayed ones.
            intent.putExtra("url", "http://203.0.113.10/aipinto/" + pagePath +
                    "?memberCode=" + userInfo.getMemberCode() + "&productCode=" + resultData.getProductCode() +
                    "&sourceType=" + sourceCode + "&inDatetime=" + resultData.getInDatetimeHidden() +
                    "&outDatetime=" + resultData.getOutDatetimeHidden() +
                    "&distance=" + resultData.getDiscount());
            startActivity(intent);

        } else if (v.getId() == R.id.cancel_tv) {

            System.out.println("删除订单");
            // Deletion waits for confirmation. Only the positive button sends the request; the
            // negative button just dismisses the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("是否删除订单？");
            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UtilsModel model = new UtilsModel();
                    Params params = new Params();
                    params.put("orderCode", orderCode);
                    params.put("memberCode", userInfo.getMemberCode());
                    params.put("token", token);

                    // The activity is named explicitly because a bare this here would be the
                    // dialog listener. The reply arrives in Reponse as "aipinto/order/del".
                    model.doPost("http://203.0.113.10/aipinto/order/del", params, "aipinto/order/del", null, OrderCommentActivity.this);


                }
            });
            builder.setNegativeButton("取消", null);
            builder.show();

        } else if (v.getId() == R.id.pay_tv && resultData != null) {

            System.out.println("评价");
            Intent intent = new Intent(this, CommentActivity.class);
            Bundle bundle = new Bundle();
            // The whole order entity is passed as a Serializable extra, so ResultDataEntity must
            // implement Serializable. Tag 2 is sent with it.
            bundle.putSerializable("order", resultData);
            intent.putExtras(bundle);
            intent.putExtra("tag", 2);
            startActivity(intent);
        }
    }

    @Override
    public void Reponse(EventMsg msg) {

        if (msg.getAction().equals("aipinto/order/query")) {

            if (msg.isSucess()) {
                try {


                    System.out.println(msg.getMsg());

                    OrderQueryBean bean = gson.fromJson(msg.getMsg(), OrderQueryBean.class);
                    System.out.println(bean);

                    // Any other code leaves resultData and the labels unchanged, without a
                    // message.
                    if (bean != null && "0000".equals(bean.getResultCode())) {

                        resultData = bean.getResultData();

                        statusTv.setText(resultData.getStatus());
                        contentTv.setText(resultData.getStatusDesc());
                        shopNameTv.setText(resultData.getHotelHomeName());
                        addTv.setText(resultData.getAddress());
                        roomNameTv.setText(resultData.getSourceName());
                        // Numbers are joined with unit text. For example, quantity 2 shows "2间",
                        // and inDays 3 shows "共3晚".
                        roomNumTv.setText(resultData.getQuantity() + "间");
                        dateStartTv.setText(resultData.getInDatetimeShow());
                        dateStartTextTv.setText(resultData.getInDatetimeDesc());
                        dateEndTv.setText(resultData.getOutDatetimeShow());
                        dateEndTextTv.setText(resultData.getOutDatetimeDesc());
                        dateTotalTv.setText("共" + resultData.getInDays() + "晚");
                        amountTv.setText("¥" + resultData.getPayAmount());
                        reCashTv.setText("¥" + resultData.getCashback());
                        // The coupon label is fixed text, not read from the reply.
                        couponTv.setText("暂无优惠券");
                        nameTv.setText(resultData.getPeopleName());
                        phoneTv.setText(resultData.getPeoplePhone());
                        timeTv.setText(resultData.getCreateDatetime());
                        orderNumberTv.setText(resultData.getOrderCode());


                        // Each keyword becomes a grey chip appended to hsv. For example, three
                        // keywords add three TextViews, each with a 20-pixel right margin.
                        List<String> keywords = resultData.getKeywords();

                        if (keywords != null && keywords.size() > 0) {

                            for (int i = 0; i < keywords.size(); i++) {

                                TextView tv = new TextView(this);
                                tv.setText(keywords.get(i));
                                tv.setTextSize(15);
                                tv.setTextColor(Color.parseColor("#202020"));
                                tv.setBackgroundColor(Color.parseColor("#efefef"));
                                tv.setGravity(Gravity.CENTER);
                                // Padding and margin values are raw pixels, not
                                // density-independent units.
                                tv.setPadding(24, 14, 24, 14);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.rightMargin = 20;
                                tv.setLayoutParams(params);

                                hsv.addView(tv);
                            }
                        }
                    }


                } catch (Exception e) {
                    // Any parse or display error is logged and reported to the user with a toast.
                    e.printStackTrace();
                    Toast.makeText(this, "获取信息失败！", Toast.LENGTH_SHORT).show();
                }

            }
        } else if (msg.getAction().equals("aipinto/order/del")) {

            if (msg.isSucess()) {
                try {
                    System.out.println(msg.getMsg());
                    OrderCancelBean bean = gson.fromJson(msg.getMsg(), OrderCancelBean.class);
                    // A null parse shows a fallback message, and any code other than "0000" shows
                    // the server's description. In both cases the screen stays open.
                    if (bean == null || !"0000".equals(bean.getResultCode())) {
                        Toast.makeText(this, bean == null ? "删除失败" : bean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();

                    // "flush" lets order lists reload before this screen closes.
                    sendBroadcast(new Intent("flush"));
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
