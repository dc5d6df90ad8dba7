/*
 * Shows the details of one order, whose code comes from the "orderCode" intent extra. initView
 * reads the saved token and posts an order query. The reply comes back through Reponse, matched on
 * the same action string, and fills the bound text views. It also stores resultData, which the
 * phone and room-type taps need, so those taps do nothing until a query succeeds. Delete asks for
 * confirmation, posts a delete request, and on a "0000" reply broadcasts "flush" and closes the
 * screen.
 */
package com.example.administrator.pinto365.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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

//订单详情
public class OverPayActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    @BindView(R.id.re_tv)
    TextView reTv;
    @BindView(R.id.fa_piao_tv)
    TextView faPiaoTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    /**
     * Session token read once in initView; an empty string when none has been saved under
     * "config".
     */
    private String token;
    /**
     * Order code from the launching intent; it is sent in both the query and the delete request,
     * and is null if the extra is absent.
     */
    private String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        rightButton2.setVisibility(View.VISIBLE);
        titleTv.setText("订单详情");
        rightButton2.setImageResource(R.mipmap.phone);
        // getString falls back to "" when no token is stored, so the request still goes out, just
        // with an empty token.
        token = getSharedPreferences("config",MODE_PRIVATE).getString("token","");
        orderCode = getIntent().getStringExtra("orderCode");
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("orderCode",orderCode);
        params.put("memberCode",userInfo.getMemberCode());
        params.put("token",token);
        // The third argument is the tag that Reponse compares with event.getAction(), so it must
        // match the string checked there exactly.
        utilsModel.doPost("http://203.0.113.10/aipinto/order/query",params,"aipinto/order/query",null,this);
        // Every listener is this activity, so taps on all six views are routed through the view-id
        // chain in onClick.
        leftButton.setOnClickListener(this);
        rightButton2.setOnClickListener(this);
        callPhoneTv.setOnClickListener(this);
        roomTypeTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        reTv.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_over_pay;
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.leftButton){
            finish();
        }
        else if (view.getId()==R.id.rightButton2){
            System.out.println("客服");
            // Opens the chat screen without needing resultData, so it works even before the order
            // query has answered.
            startActivity(new IntentBuilder(this).setTargetClass(ChatActivity2.class)
                    .setVisitorInfo(DemoMessageHelper.createVisitorInfo())
                    .setServiceIMNumber("w")   // 指定应用下某个客服账号
                    .setTitleName("爱拼途客服")
                    .setShowUserNick(true)  //设置显示昵称
                    .build());
        }
        else if (view.getId()==R.id.call_phone_tv && resultData != null){
            // This branch runs only after a successful query has set resultData; earlier taps fall
            // through and do nothing.
            System.out.println("打电话");
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+resultData.getPhone()));
            startActivity(intent);
        }
        else if (view.getId()==R.id.room_type_tv && resultData != null){
            System.out.println("房型详情");
            // Maps the order's source type to a page path and a numeric code, e.g. "酒店" becomes
            // houseInfo with 3001, and "民宿" becomes homeStay with 3002; any other value leaves
            // both empty.
            String sourceType = "";
            String pagePath = "";
            if ("酒店".equals(resultData.getSourceType())){
                sourceType = "3001";
                pagePath = "houseInfo";
            }else if ("民宿".equals(resultData.getSourceType())){
                sourceType = "3002";
                pagePath = "homeStay";
            }
            Intent intent = new Intent(this,H5Activity.class);
            intent.putExtra("type",5);
            // For a hotel the URL becomes
            // .../aipinto/houseInfo?memberCode=...&productCode=...&sourceType=3001&inDatetime=...&outDatetime=...&distance=...,
            // with each value taken from resultData or userInfo.
            intent.putExtra("url","http://203.0.113.10/aipinto/"+pagePath+"?memberCode="+userInfo.getMemberCode()+"&productCode="+resultData.getProductCode()+"&sourceType="
                    +sourceType+"&inDatetime="+resultData.getInDatetimeHidden()
                    +"&outDatetime="+resultData.getOutDatetimeHidden()+"&distance="+resultData.getDiscount());
            startActivity(intent);
        }
        else if (view.getId()==R.id.delete_tv){
            //删除订单
            System.out.println("删除订单");
            // Deleting needs confirmation: the request is sent only from the positive button, and
            // the negative button has no listener, so it just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("是否删除订单？");
            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UtilsModel utilsModel = new UtilsModel();
                    Params params = new Params();
                    params.put("orderCode",orderCode);
                    params.put("memberCode",userInfo.getMemberCode());
                    params.put("token",token);
                    // OverPayActivity.this is needed because a bare this inside the anonymous
                    // listener would be the DialogInterface listener, not the activity.
                    utilsModel.doPost("http://203.0.113.10/aipinto/order/del",params,"aipinto/order/del",null,OverPayActivity.this);
                }
            });
            builder.setNegativeButton("取消",null);
            builder.show();
        }
        else if (view.getId()==R.id.re_tv){
            System.out.println("再次预订");
        }
    }
    /**
     * Stays null until an order/query reply with code "0000" arrives; onClick checks it before
     * using phone or product data.
     */
    private OrderQueryBean.ResultDataEntity resultData;
    @Override
    public void Reponse(EventMsg event) {
        // Replies are told apart only by the action tag given to doPost. Events whose isSucess()
        // is false are dropped with no message for either action.
        if (event.getAction().equals("aipinto/order/query")){
            if (event.isSucess()){
                try {
                    System.out.println(event.getMsg());
                    OrderQueryBean orderQueryBean = gson.fromJson(event.getMsg(),OrderQueryBean.class);
                    System.out.println(orderQueryBean);
                    if (orderQueryBean==null)return;
                    // Only result code "0000" fills the screen; any other code leaves the views as
                    // laid out, with no toast.
                    if ("0000".equals(orderQueryBean.getResultCode())){
                        resultData = orderQueryBean.getResultData();
                        statusTv.setText(resultData.getStatus());
                        contentTv.setText(resultData.getStatusDesc());
                        shopNameTv.setText(resultData.getHotelHomeName());
                        addTv.setText(resultData.getAddress());
                        roomNameTv.setText(resultData.getSourceName());
                        dateStartTv.setText(resultData.getInDatetimeShow());
                        dateStartTextTv.setText(resultData.getInDatetimeDesc());
                        dateEndTv.setText(resultData.getOutDatetimeShow());
                        dateEndTextTv.setText(resultData.getOutDatetimeDesc());
                        // Builds the night count, e.g. an inDays of 2 gives "共2晚".
                        dateTotalTv.setText("共"+resultData.getInDays()+"晚");
                        // Prefixes the raw amount with the yuan sign, e.g. a payAmount of 199 is
                        // shown as "¥199".
                        amountTv.setText("¥"+resultData.getPayAmount());
                        reCashTv.setText("¥"+resultData.getCashback());
                        couponTv.setText("暂无优惠券");
                        nameTv.setText(resultData.getPeopleName());
                        phoneTv.setText(resultData.getPeoplePhone());
                        timeTv.setText(resultData.getCreateDatetime());
                        orderNumberTv.setText(resultData.getOrderCode());
                        // The delete action is offered only for state "2" or "9"; every other
                        // state hides it, so deleting is limited to those orders.
                        if ("2".equals(resultData.getState())||"9".equals(resultData.getState())){
                            deleteTv.setVisibility(View.VISIBLE);
                        }else {
                            deleteTv.setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e){
                    // Any exception from parsing or filling the views lands here, including a null
                    // resultData inside a "0000" reply, and a failure toast is shown.
                    e.printStackTrace();
                    Toast.makeText(this, "获取信息失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if(event.getAction().equals("aipinto/order/del")){
            if (event.isSucess()){
                try {
                    System.out.println(event.getMsg());
                    OrderCancelBean bean = gson.fromJson(event.getMsg(), OrderCancelBean.class);
                    // A null bean shows a fixed failure text; a non-"0000" code shows the server's
                    // own resultDesc instead.
                    if (bean == null || !"0000".equals(bean.getResultCode())) {
                        Toast.makeText(this, bean == null ? "删除失败" : bean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
                    // Broadcasts the "flush" action so any receiver registered for it can react,
                    // and only then closes this screen.
                    sendBroadcast(new Intent("flush"));
                    finish();
                }catch (Exception e){
                    // Errors while parsing the delete reply are only logged; the user sees no
                    // toast and the screen stays open.
                    e.printStackTrace();
                }
            }
        }
    }
}
