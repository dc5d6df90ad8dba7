/*
 * Shows a paged list of shared-stay listings under a header holding location, keyword, date-range
 * and query controls, loading pages of twenty from the homestay query endpoint. initView wires up
 * the header and the list. A short-delay thread then posts to a main-thread Handler, which reads
 * the saved location and sends the first request. Pull-to-refresh, load-more and the "flushCity"
 * broadcast each reset or advance mPageIndex and call net() again. Reponse picks out the reply by
 * its action tag, uses isRefresh to decide whether to clear resultData first, and appends the new
 * page for the shared adapter. The date picker and the query button share startTime and endTime
 * with the next screen.
 */
package com.example.administrator.pinto365.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.StringUtils;

import butterknife.BindView;

import com.atuan.datepickerlibrary.CalendarUtil;
import com.atuan.datepickerlibrary.DatePopupWindow;
import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.adapter.SpellStayAdapter;
import com.example.administrator.pinto365.bean.SpellStayTuiJianBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *   拼房
 */

public class SpellStayActivity extends BaseActivity implements View.OnClickListener{

    private ImageView aarrow;                // 箭头
    private TextView location;              //  定位
    private TextView local;                //   位置
    private EditText keyword;           //     关键字
    private TextView priceStar;           //   价格和星级
    private Button btQuery;            //     查询
    private RelativeLayout date_rl;
    private TextView datastart;         // 入住开始时间
    private TextView end_data;          //   离店时间
    private TextView total_night;      //共计

    private ImageView leftButton;
    /**
     * The four group/child indices remember the last picked range so the picker reopens with it
     * selected; -1 means nothing has been picked yet.
     */
    private int startGroup = -1;
    private int endGroup = -1;
    private int startChild = -1;
    private int endChild = -1;
    /**
     * Set by pull-to-refresh and by the city broadcast. The next successfully parsed reply in
     * Reponse consumes it: that reply clears the list once and resets the flag.
     */
    private boolean isRefresh;
    private RefreshLayout refreshLayout1;
    /**
     * Zero-based page number sent as currentPage; refresh and the broadcast reset it to 0, and
     * load-more adds 1 before each request.
     */
    private int mPageIndex = 0;
    /**
     * Backing list shared with the adapter, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<SpellStayTuiJianBean.ResultDataBean.PageDataBean> resultData = new ArrayList<>();
    private SpellStayAdapter adapter;
    private StringBuilder code;
    /**
     * Both stay empty until a range is picked, and are passed as-is to the query screen.
     */
    private String startTime="";
    private String endTime="";
    @BindView(R.id.spellstaylv)
    ListView Lv;
    private String  searchKeywords;
    private String citycode;
    private String cityName;
    private String latitude;
    private String longitude;
    private String city;
    private String district;
    private String street;
    private BroadcastReceiver flushReceiver;
    private IntentFilter flushFilter;

    @Override
    public int getLayout() {
        return R.layout.spellstay;
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        searchKeywords = getIntent().getStringExtra("searchKeywords");

        // The search controls live in a list header, so they scroll with the listings and shift
        // item positions by the header count.
        LinearLayout header = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.spellstay_head,null);
        Lv.addHeaderView(header);

        leftButton = header.findViewById(R.id.leftButton);
        location = header.findViewById(R.id.location);
        aarrow = header.findViewById(R.id.aarrow);
        keyword = header.findViewById(R.id.keyword);
        priceStar = header.findViewById(R.id.price_star);
        btQuery = header.findViewById(R.id.bt_query);
        local = header.findViewById(R.id.local);
        date_rl =header.findViewById(R.id.date_rl);
        datastart = header.findViewById(R.id.data);
        end_data = header.findViewById(R.id.end_data);
        total_night = header.findViewById(R.id.total_night);
        refreshLayout1 = (RefreshLayout) findViewById(R.id.refreshLayout);
        // 刷新
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset before net() so the request asks for page 0; isRefresh makes
                // the reply replace the list rather than append to it.
                mPageIndex = 0;
                isRefresh = true;
                net();
                // The spinner is closed right away, without waiting for the reply that net()
                // triggers.
                refreshLayout.finishRefresh();
            }
        });
        // 加载更多
        refreshLayout1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page index advances before the request. The reply is appended because
                // isRefresh is false, unless an earlier refresh is still pending.
                mPageIndex += 1;
                net();
                refreshLayout.finishLoadMore();
            }
        });

        adapter = new SpellStayAdapter(this, resultData);

        Lv.setAdapter(adapter);

        keyword.setHint("位置/地名/房源");
        priceStar.setVisibility(View.GONE);

        /**
         * 添加点击事件
         */
        leftButton.setOnClickListener(this);
        btQuery.setOnClickListener(this);
        keyword.setOnClickListener(this);
        location.setOnClickListener(this);
        local.setOnClickListener(this);
        date_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCustomDatePicker(v);
            }
        });
        Lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // Position 0 is the header, so the header count is subtracted; a tap on the header
                // gives a negative index and the check returns.
                int index = position - Lv.getHeaderViewsCount();
                if (index < 0 || index >= resultData.size()) {
                    return;
                }

                Intent intent = new Intent(SpellStayActivity.this, H5Activity.class);
                intent.putExtra("type", 5);
                // Opens the listing page inside H5Activity, carrying the member code and this
                // item's code, with empty dates and distance.
                intent.putExtra("url", "http://203.0.113.10/aipinto/homeStay?" + "memberCode=" + userInfo.getMemberCode() +
                        "&productCode=" +resultData.get(index).getCode() +
                        "&sourceType=3002&inDatetime=&outDatetime=&distance="
                );

                intent.putExtra("productType", "3002");
                intent.putExtra("productCode",resultData.get(index).getCode());
                startActivity(intent);
            }
        });

        // Created on the main thread in initView, so handleMessage runs there and may touch views.
        handler= new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
               getPosition();
                net();
            }
        };
        // Waits about 100 ms on a background thread and then signals the handler, so the first
        // location read and request happen after initView has returned.
        Thread t=new Thread(){
            public void run(){
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(0);
            }
        };
        t.start();
        // Handles "flushCity" broadcasts: empties the list at once and sets up a page-0 refresh.
        // It then reads the location by type (1 uses the city/district/street keys, anything else
        // uses the cityName key) and requests again.
        flushReceiver = new BroadcastReceiver(){
            public void onReceive(Context context, Intent intent) {
                resultData.clear();
                adapter.notifyDataSetChanged();
                isRefresh = true;
                mPageIndex = 0;

                int type = intent.getIntExtra("type", -1);
                if(type == 1){
                    getPosition();
                }else{
                    getPosition2();
                }
                net();
            }
        };
        flushFilter = new IntentFilter("flushCity");

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(flushReceiver,flushFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    private void getPosition(){
        city = Utils.spGet(this).getString("city", "");
        district = Utils.spGet(this).getString("district", "");
        street = Utils.spGet(this).getString("street", "");
        // An empty saved city still passes this check, because only the literal text "null" counts
        // as missing, so the label may show just district and street.
        if(city!=null&&!"null".equalsIgnoreCase(city))
            local.setText(city+district +street);
        else
            local.setText("未定位");
        // With no saved adCode, the fallback city code is used and latitude/longitude keep
        // whatever they held before, possibly null.
        if(!"".equals(Utils.spGet(this).getString("adCode", ""))){
            citycode = Utils.spGet(this).getString("adCode", "");//城市的编码
            // 把区县编码的后两位置为 00
            if (StringUtils.isNotBlank("00")) {
                // The guard tests a constant, so this always runs. It replaces characters 4 and 5
                // with "00", e.g. "320506" becomes "320500". The code needs at least four
                // characters, or StringBuilder.replace throws.
                citycode = new StringBuilder(citycode).replace(4, 6, "00").toString();
            }
            latitude = Utils.spGet(this).getString("latitude", "");//纬度
            longitude = Utils.spGet(this).getString("longitude", "");//经度
        }else{
            citycode = "320500";
            local.setText("未定位");
        }

        System.out.println("=========================================latitude "+latitude);
        System.out.println("=========================================longitude "+longitude);
        System.out.println("=========================================citycode "+citycode);
    }

    private void getPosition2(){
        // Same steps as getPosition, except the label shows the saved cityName with no "null"
        // check.
        local.setText(Utils.spGet(this).getString("cityName", ""));
        if(!"".equals(Utils.spGet(this).getString("adCode", ""))){
            citycode = Utils.spGet(this).getString("adCode", "");//城市的编码
            // 把区县编码的后两位置为 00
            if (StringUtils.isNotBlank("00")) {
                citycode = new StringBuilder(citycode).replace(4, 6, "00").toString();
            }
            latitude = Utils.spGet(this).getString("latitude", "");//纬度
            longitude = Utils.spGet(this).getString("longitude", "");//经度
        }else{
            citycode = "320500";
            local.setText("未定位");
        }

        System.out.println("=========================================latitude "+latitude);
        System.out.println("=========================================longitude "+longitude);
        System.out.println("=========================================citycode "+citycode);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(flushReceiver !=null){
            // Undoes the registration made in initView so the receiver does not outlive the
            // activity.
            unregisterReceiver(flushReceiver);
        }
    }

    private void net() {

        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        // Token from the "config" preferences; an empty string when none is saved.
        String token = sp.getString("token", "");
        UtilsModel um = new UtilsModel();
        Params params = new Params();
        params.put("currentPage", mPageIndex + "");//当前页
        params.put("pageSize", "20");//每页二十条
        params.put("token", token);
        // Longitude and latitude may still be null if no adCode has ever been saved.
        params.put("showLng", longitude);
        params.put("showLat", latitude);
        params.put("cityAreaCode", citycode);
        params.put("searchKeywords", searchKeywords);
        // The third argument is the action tag that Reponse matches to pick out this reply.
        um.doPost("http://203.0.113.10/aipinto/queryHomestays", params, "aipinto/queryHomestays", null, this);
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Replies for other actions are ignored. A failed reply (isSucess false) changes nothing,
        // so the page index stays advanced.
        if (msg.getAction().equals("aipinto/queryHomestays")) {
            Log.e("Const.QUERYHOMESTAYS",msg.getMsg());
            if (msg.isSucess()) {
                try {
                    SpellStayTuiJianBean bean = gson.fromJson(msg.getMsg(), SpellStayTuiJianBean.class);
                    // A null resultData throws inside the try and ends in the failure toast.
                    if (bean != null && bean.getResultData().getPageData() != null) {
                        // The list is cleared and the flag dropped before the result code is
                        // checked, so a refresh answered with an error code leaves an empty list.
                        if (isRefresh) {
                            resultData.clear();
                            isRefresh = false;
                        }
                        // Only "0000" appends the page; any other code shows the server's
                        // description instead.
                        if ("0000".equals(bean.getResultCode())) {

                            resultData.addAll(bean.getResultData().getPageData());
                            adapter.notifyDataSetChanged();
                        }else{
                            Toast.makeText(this, bean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "获取信息失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 定位
     */
    private Handler handler;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftButton:
                finish();
                break;
            case R.id.location:
                // Sends a "current" broadcast; this screen itself changes nothing until a
                // "flushCity" broadcast is received.
                sendBroadcast(new Intent("current"));
                break;
            case R.id.local:
                startActivity(new Intent(this, CityActivity.class));
                break;
            case R.id.bt_query:
                Intent intent = new Intent(this, QueryStayActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                // The query screen gets the typed keyword and the picked dates, which are empty
                // strings until a range is chosen.
                intent.putExtra("searchKeywords", keyword.getText().toString());
                startActivity(intent);
                break;
        }

    }

    /**
     * 自定义的日期选择器
     */
    private void createCustomDatePicker(View view) {

        // Opens a popup range picker anchored to the tapped view, based on today's date, restoring
        // any earlier selection through the stored indices.
        new DatePopupWindow.Builder(this, Calendar.getInstance().getTime(), view)
                .setInitSelect(startGroup, startChild, endGroup, endChild)     // 如果设置该项，将会直接选中指定位置
                .setInitDay(false)      // 是否在打开选择器的时候首先选中今天
                .setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
                    @Override
                    public void getDate(String startTime, String endTime, int startGroup, int startChild, int endGroup, int endChild) {
                        // Indices are stored first so that reopening the picker restores the
                        // selection.
                        SpellStayActivity.this.startGroup = startGroup;
                        SpellStayActivity.this.startChild = startChild;
                        SpellStayActivity.this.endGroup = endGroup;
                        SpellStayActivity.this.endChild = endChild;

                        String resume1 = CalendarUtil.FormatDateYMD(startTime);
                        String leave1 = CalendarUtil.FormatDateYMD(endTime);

                        // This second format is the one sent to the query screen, separate from
                        // the display format above.
                        SpellStayActivity.this.startTime = CalendarUtil.FormatDateYMD1(startTime);
                        SpellStayActivity.this.endTime = CalendarUtil.FormatDateYMD1(endTime);

                        // Night count comes from the two raw dates, parsed as an int. A negative
                        // count returns early and leaves the labels unchanged, although the
                        // indices and startTime/endTime are already updated.
                        int dayNum = Integer.parseInt(CalendarUtil.getTwoDay(endTime, startTime));
                        if (dayNum < 0) return;

                        datastart.setText(resume1);
                        end_data.setText(leave1);
                        total_night.setText("共" + dayNum + "晚");

                    }
                })
                .builder();
    }

}
