/*
 * Shows the details of one order. initView reads a token from the "config" preferences and the
 * order code from the launching intent, then posts them with the member code to the order query
 * endpoint under an action tag. Reponse handles events carrying that tag: a parsed reply with
 * result code "0000" is stored in resultData, written into the text views, and turned into one
 * keyword chip per keyword. onClick depends on that stored data for dialing and for opening the
 * room page, so both do nothing until a reply has been accepted; back and the support button work
 * at any time.
 */
package com.example.administrator.pinto365.activity;

import android.content.Context;
import android.content.Intent;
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
import com.example.administrator.pinto365.bean.OrderQueryBean;
import com.example.administrator.pinto365.kf.ChatActivity2;
import com.example.administrator.pinto365.kf.DemoMessageHelper;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.List;

public class OrderRefundActivity extends BaseActivity implements View.OnClickListener{
    /**
     * The binding fields are assigned directly by OrderRefundActivity_ViewBinding, so they must
     * not be private, and each id must exist in the layout returned by getLayout.
     */
    @BindView(R.id.leftButton)
    ImageButton leftButton;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rightButton2)
    ImageButton rightButton2;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.call_phone_tv)
    TextView callPhoneTv;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.room_name_tv)
    TextView roomNameTv;
    @BindView(R.id.room_num_tv)
    TextView roomNumTv;
    @BindView(R.id.room_type_tv)
    TextView roomTypeTv;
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
    /**
     * Container that Reponse appends the keyword TextViews to.
     */
    @BindView(R.id.hsv)
    LinearLayout hsv;
    @BindView(R.id.status_tv)
    TextView statusTv;

    /**
     * Empty string when no token has been saved; it is sent in the query unchanged.
     */
    private String token;
    /**
     * Null if the launching intent has no "orderCode" extra; it is put into the request as is.
     */
    private String orderCode;

    /**
     * Null until a reply with result code "0000" arrives; the phone and room-type branches in
     * onClick test it before use.
     */
    private OrderQueryBean.ResultDataEntity resultData;
    @Override
    public void initView(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        rightButton2.setVisibility(View.VISIBLE);
        titleTv.setText("订单详情");
        rightButton2.setImageResource(R.mipmap.phone);
        // Reads from the same "config" preferences file under key "token", defaulting to "" rather
        // than null.
        token = getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", "");
        orderCode = getIntent().getStringExtra("orderCode");

        UtilsModel model=new UtilsModel();
        Params params = new Params();
        params.put("orderCode", orderCode);
        // userInfo must be non-null at this point, since getMemberCode is called on it directly.
        params.put("memberCode", userInfo.getMemberCode());
        params.put("token", token);
        // The third argument is the tag Reponse compares against, so the two strings must stay
        // identical; this activity is passed as the last argument.
        model.doPost("http://203.0.113.10/aipinto/order/query",params,"aipinto/order/query",null,this);

        // Only these four views get click handling; every other bound view is display-only.
        leftButton.setOnClickListener(this);
        rightButton2.setOnClickListener(this);
        callPhoneTv.setOnClickListener(this);
        roomTypeTv.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order_refund;
    }


    @Override
    public void onClick(View v) {
        // Branches are chosen by view id; a tap on the phone or room-type view while resultData is
        // still null falls through all branches and is ignored.
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.rightButton2) {
            System.out.println("客服");
            // Opens the support chat screen with visitor info built by DemoMessageHelper and the
            // service number "w".
            startActivity(new IntentBuilder(OrderRefundActivity.this)
                    .setTargetClass(ChatActivity2.class)
                    .setVisitorInfo(DemoMessageHelper.createVisitorInfo()).setServiceIMNumber("w")
                    .setTitleName("爱拼途客服").setShowUserNick(true)
                    .build());
        } else if (v.getId() == R.id.call_phone_tv && resultData != null) {
            System.out.println("打电话");
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + resultData.getPhone()));
            startActivity(intent);
        }
        else if (v.getId() == R.id.room_type_tv && resultData != null) {
            System.out.println("房型详情");

            // Maps the order's source type to a code and a page: "酒店" gives "3001" and
            // "houseInfo", "民宿" gives "3002" and "homeStay". Any other value leaves both empty, so
            // the path ends at "aipinto/" and the query carries "sourceType=" with no value.
            String sourceType="";
            String pagePath="";
            if("酒店".equals(resultData.getSourceType())){
                sourceType="3001";
                pagePath="houseInfo";
            }else if("民宿".equals(resultData.getSourceType())){
                sourceType="3002";
                pagePath="homeStay";
            }
            Intent intent = new Intent(OrderRefundActivity.this, H5Activity.class);
            // H5Activity receives the integer 5 under "type" along with the URL.
            intent.putExtra("type", 5);
            // The query string is built by plain concatenation. For a hotel order, the path is
            // "aipinto/houseInfo" and the query includes "sourceType=3001" between the product
            // code and the hidden check-in time. The "distance" parameter is filled from
            // getDiscount.
            intent.putExtra("url", "http://203.0.113.10/aipinto/"+pagePath+"?memberCode=" + userInfo.getMemberCode() + "&productCode=" + resultData.getProductCode() + "&sourceType=" + sourceType + "&inDatetime=" + resultData.getInDatetimeHidden() +
                    "&outDatetime=" + resultData.getOutDatetimeHidden() + "&distance=" + resultData.getDiscount());
            startActivity(intent);
        }
    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        // Events with any other action are ignored, and a failed event for this action is dropped
        // without any message to the user.
        if (eventMsg.getAction().equals("aipinto/order/query")) {
            if (eventMsg.isSucess()) {
                try {
                    System.out.println(eventMsg.getMsg());
                    // If the JSON is malformed, parsing throws, and the catch block below shows
                    // the failure toast.
                    final OrderQueryBean bean = gson.fromJson(eventMsg.getMsg(), OrderQueryBean.class);
                    System.out.println(bean);
                    // Only result code "0000" updates the screen. Any other code leaves the views
                    // and any earlier resultData untouched.
                    if (bean != null && "0000".equals(bean.getResultCode())) {
                        resultData=bean.getResultData();
                        // If the reply has no resultData, this line throws a NullPointerException,
                        // which the catch below turns into the failure toast, and resultData stays
                        // null.
                        statusTv.setText(resultData.getStatus());
                        contentTv.setText(resultData.getStatusDesc());
                        shopNameTv.setText(resultData.getHotelHomeName());
                        addTv.setText(resultData.getAddress());
                        roomNameTv.setText(resultData.getSourceName());
                        // Numbers get fixed unit text. For example, a quantity of 2 shows as "2间",
                        // inDays of 3 shows as "共3晚", and a payAmount of 199 shows as "¥199".
                        roomNumTv.setText(resultData.getQuantity() + "间");
                        dateStartTv.setText(resultData.getInDatetimeShow());
                        dateStartTextTv.setText(resultData.getInDatetimeDesc());
                        dateEndTv.setText(resultData.getOutDatetimeShow());
                        dateEndTextTv.setText(resultData.getOutDatetimeDesc());
                        dateTotalTv.setText("共" + resultData.getInDays() + "晚");
                        amountTv.setText("¥" + resultData.getPayAmount());
                        reCashTv.setText("¥" + resultData.getCashback());
                        // The coupon line always shows fixed text, whatever the reply contains.
                        couponTv.setText("暂无优惠券");
                        nameTv.setText(resultData.getPeopleName());
                        phoneTv.setText(resultData.getPeoplePhone());
                        timeTv.setText(resultData.getCreateDatetime());
                        orderNumberTv.setText(resultData.getOrderCode());
                        List<String> productKeywords = resultData.getKeywords();
                        // hsv is never cleared first, so each accepted reply appends its chips
                        // after any already there.
                        if (productKeywords != null && productKeywords.size() > 0) {
                            for (int j = 0; j < productKeywords.size(); j++) {
                                TextView keyword = new TextView(OrderRefundActivity.this);
                                keyword.setText(productKeywords.get(j));
                                // The text size is in sp, while the padding below and the right
                                // margin are raw pixels, so chip spacing varies with screen
                                // density.
                                keyword.setTextSize(15);
                                keyword.setTextColor(Color.parseColor("#202020"));
                                keyword.setBackgroundColor(Color.parseColor("#efefef"));
                                keyword.setGravity(Gravity.CENTER);
                                keyword.setPadding(24, 14, 24, 14);
                                LinearLayout.LayoutParams keywordParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                keywordParams.rightMargin = 20;
                                keyword.setLayoutParams(keywordParams);
                                hsv.addView(keyword);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "获取信息失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
