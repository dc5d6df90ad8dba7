/*
 * Shows a paged list of recommended hotels under a header of search controls, loaded from the
 * queryHotels endpoint for a city code and coordinates read from shared preferences. initView
 * wires up the header, pull-to-refresh and load-more. It then posts a delayed message whose
 * handler reads the position and sends the first request. A "flushCity" broadcast or a tap on
 * location resets paging and queries again. Every request is built in net(), and Reponse handles
 * the reply under the same action key: it clears the list first when isRefresh is set, then
 * appends the page. The price/star dialog and the date picker only store filter values and labels,
 * which bt_query passes with the typed keyword to QueryHotelActivity without filtering this list.
 */
package com.example.administrator.pinto365.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.example.administrator.pinto365.adapter.SpellHotelAdapter;
import com.example.administrator.pinto365.bean.SpellHotelTuiJianBean;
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

public class SpellHotelActivity extends BaseActivity implements View.OnClickListener {
    ImageView leftButton, aarrow;
    TextView location;
    private TextView price, price1, price3, price5, star2, star3, star4, star5, sure, reset, local;
    EditText keyword;
    TextView priceStar;
    Button btQuery;
    /**
     * Label texts for the chosen price range and star level. They only build the priceStar text on
     * confirm and are emptied afterwards, while priceMax, priceMin and hotelLevel keep the values
     * that are passed on.
     */
    private String priceType = "", starType = "";
    private Dialog mDialog;
    private String searchKeywords;
    /**
     * Sent as showLat and showLng; both stay null until a position read finds a non-empty adCode.
     */
    private String latitude, longitude;
    private SpellHotelAdapter adapter;
    private RefreshLayout refreshLayout1;
    /**
     * Set before a first-page request so that the next parsed reply replaces the rows instead of
     * appending to them; Reponse resets it when it clears the list.
     */
    private boolean isRefresh;
    /**
     * Zero-based page number sent as currentPage. Refresh and a new location reset it to 0, and
     * load-more adds 1.
     */
    private int mPageIndex = 0;
    @BindView(R.id.recommended_hotel_lv)
    ListView recommendedHotelLv;
    /**
     * The same list instance is shared with the adapter and changed in place, followed by
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private List<SpellStayTuiJianBean.ResultDataBean.PageDataBean> resultData = new ArrayList<>();
    private IntentFilter flushFilter;
    private BroadcastReceiver flushReceiver;
    private Handler handler;
    private String city;
    private String district;
    private String street;
    private String citycode;
    /**
     * Snapshot of the last getPosition result. The location tap restores it, while getPosition2
     * leaves it untouched, so the location tap replaces a position loaded by getPosition2.
     */
    private String latitudeCurrent;
    private String longitudeCurrent;
    private String citycodeCurrent;
    /**
     * 出发时间
     */
    private TextView datastart;
    /**
     * 结束时间
     */
    private TextView end_data;
    /**
     * 入住天数
     */
    private TextView total_night;
    private RelativeLayout date_rl;
    /**
     * Picker group and child indices of the chosen range, -1 until a range is picked. They are
     * passed back to setInitSelect so that reopening the picker shows the previous choice.
     */
    private int startGroup = -1;
    private int endGroup = -1;
    private int startChild = -1;
    private int endChild = -1;
    /**
     * Dates in the FormatDateYMD1 form that are passed to QueryHotelActivity; both are empty until
     * the picker returns a range.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Query values for the dialog choice; for example, tapping price1 gives priceMin 150 and
     * priceMax 300. An empty string means no bound or no level.
     */
    private String hotelLevel = "";
    private String priceMax = "";
    private String priceMin = "";

    @Override
    public int getLayout() {
        return R.layout.spellhotel;
    }


    @Override
    public void initView(Bundle savedInstanceState) {


        // Taken from the launching intent and sent with every request; it is null when the extra
        // is absent. The keyword box is not read for this list.
        searchKeywords = getIntent().getStringExtra("searchKeywords");
        // Inflated without a parent and added as a list header, so the search controls scroll with
        // the hotels and every item position is shifted by the header count.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.spellhotel_head, null);
        recommendedHotelLv.addHeaderView(inflate);
        leftButton = inflate.findViewById(R.id.leftButton);
        location = inflate.findViewById(R.id.location);
        aarrow = inflate.findViewById(R.id.aarrow);
        keyword = inflate.findViewById(R.id.keyword);
        priceStar = inflate.findViewById(R.id.price_star);
        btQuery = inflate.findViewById(R.id.bt_query);
        local = inflate.findViewById(R.id.local);
        date_rl = inflate.findViewById(R.id.date_rl);
        datastart = inflate.findViewById(R.id.data);
        end_data = inflate.findViewById(R.id.end_data);
        total_night = inflate.findViewById(R.id.total_night);
        // The refresh layout is part of the activity layout, not the header, so it is looked up on
        // the activity.
        refreshLayout1 = (RefreshLayout) findViewById(R.id.refreshLayout);

        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 0 together with isRefresh makes the next reply replace the current rows.
                mPageIndex = 0;
                isRefresh = true;
                net();
                // The spinner closes at once, before any reply arrives, because net() only starts
                // the request.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page; Reponse appends it because isRefresh stays false.
                mPageIndex = mPageIndex + 1;
                net();
                refreshLayout.finishLoadMore();
            }
        });

        adapter = new SpellHotelAdapter(this, resultData);
        recommendedHotelLv.setAdapter(adapter);
        leftButton.setOnClickListener(this);
        priceStar.setOnClickListener(this);
        btQuery.setOnClickListener(this);
        location.setOnClickListener(this);
        local.setOnClickListener(this);
        date_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCustomDatePicker(v);
            }
        });
        recommendedHotelLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With one header, list position 1 is the first hotel, at index 0.
                int index = position - recommendedHotelLv.getHeaderViewsCount();
                // 点击头部时没有对应的酒店
                if (index < 0 || index >= resultData.size()) {
                    return;
                }
                Intent intent = new Intent(SpellHotelActivity.this, H5Activity.class);
                intent.putExtra("type", 5);
                // The tapped row's hotel code goes into both the page URL and the extras.
                intent.putExtra("url", "http://203.0.113.10/aipinto/houseInfo?memberCode=" + userInfo.getMemberCode() + "&productCode=" + resultData.get(index).getCode() + "&sourceType=3001&inDatetime=&outDatetime=&distance=");
                intent.putExtra("productType", "3001");
                intent.putExtra("productCode", resultData.get(index).getCode());
                startActivity(intent);
            }
        });

        /**
         * 定位
         */
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                getPosition();
                net();
            }
        };
        // The thread waits about 100 ms and then messages the handler, which was created on the UI
        // thread. The first position read and request therefore run on the UI thread after
        // initView has returned.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(0);
            }
        }.start();

        // On a "flushCity" broadcast the list is emptied and paging restarts. Type 1 reloads the
        // device position; any other or missing type reloads through getPosition2 instead.
        flushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                resultData.clear();
                adapter.notifyDataSetChanged();
                isRefresh = true;
                mPageIndex = 0;
                if (intent.getIntExtra("type", -1) == 1) {
                    getPosition();
                } else {
                    getPosition2();
                }
                net();
            }
        };
        flushFilter = new IntentFilter("flushCity");
        // Registered here and unregistered only in onDestroy, so it stays active while the
        // activity is in the background.
        registerReceiver(flushReceiver, flushFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads city, district, street, adCode and coordinates from the prefs returned by Utils.spGet,
     * shows the address and derives citycode. It then saves all three values as the
     * current-position snapshot.
     */
    private void getPosition() {
        city = Utils.spGet(this).getString("city", "");
        district = Utils.spGet(this).getString("district", "");
        street = Utils.spGet(this).getString("street", "");
        // city defaults to "" when the key is missing, so only a stored text "null" takes the else
        // branch; an empty city just shows district and street.
        if (city != null && !"null".equalsIgnoreCase(city)) {
            local.setText(city + district + street);
        } else {
            local.setText("未定位");
        }
        // 2.将地址转换成城市编码
        if (!"".equals(Utils.spGet(this).getString("adCode", ""))) {
            citycode = Utils.spGet(this).getString("adCode", "");
            // The test is on a literal, so this branch always runs and zeroes the last two digits:
            // adCode 320506 becomes 320500. adCode must be at least four characters long, or
            // replace throws StringIndexOutOfBoundsException.
            if (StringUtils.isNotBlank("00")) {
                StringBuilder sb = new StringBuilder(citycode);
                citycode = sb.replace(4, 6, "00").toString();
            }
            latitude = Utils.spGet(this).getString("latitude", "");
            longitude = Utils.spGet(this).getString("longitude", "");
        } else {
            // Used when no adCode is stored; latitude and longitude keep whatever values they had
            // before.
            citycode = "320500";
            local.setText("未定位");
        }

        citycodeCurrent = citycode;
        latitudeCurrent = latitude;
        longitudeCurrent = longitude;
        System.out.println("=========================================latitude " + latitude);
        System.out.println("=========================================longitude " + longitude);
        System.out.println("=========================================citycode " + citycode);
    }

    /**
     * Works like getPosition but shows the stored cityName instead of the address, and it does not
     * update the current-position snapshot. Used for broadcasts whose type is not 1.
     */
    private void getPosition2() {
        local.setText(Utils.spGet(this).getString("cityName", ""));
        // 2.将地址转换成城市编码
        if (!"".equals(Utils.spGet(this).getString("adCode", ""))) {
            citycode = Utils.spGet(this).getString("adCode", "");
            if (StringUtils.isNotBlank("00")) {
                StringBuilder sb = new StringBuilder(citycode);
                citycode = sb.replace(4, 6, "00").toString();
            }
            latitude = Utils.spGet(this).getString("latitude", "");
            longitude = Utils.spGet(this).getString("longitude", "");
        } else {
            citycode = "320500";
            local.setText("未定位");
        }

        System.out.println("=========================================latitude " + latitude);
        System.out.println("=========================================longitude " + longitude);
        System.out.println("=========================================citycode " + citycode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flushReceiver != null) {
            unregisterReceiver(flushReceiver);
        }
    }

    /**
     * Builds one page request from the current page, a fixed page size of 10, the token from the
     * "config" prefs, and the location and keyword fields. The action string passed to doPost is
     * the key that Reponse matches on.
     */
    private void net() {
        SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
        String token = config.getString("token", "");
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("currentPage", "" + mPageIndex);
        params.put("pageSize", "" + 10);
        params.put("token", token);
        params.put("showLng", longitude);
        params.put("showLat", latitude);
        params.put("cityAreaCode", citycode);////地区代码 如北京市朝阳区三环以内(110105001)，传上一级北京市 (110101001)
        params.put("searchKeywords", searchKeywords);
        utilsModel.doPost("http://203.0.113.10/aipinto/queryHotels", params, "aipinto/queryHotels", null, this);
    }

    /**
     * Only successful replies tagged aipinto/queryHotels are handled. A parsed reply with page
     * data first clears the list when isRefresh is set, even if its resultCode is not 0000; in
     * that case resultDesc is shown instead of adding rows. A null bean or null page data changes
     * nothing and leaves isRefresh set. A parse error or missing resultData falls into the catch
     * and shows a failure toast.
     */
    @Override
    public void Reponse(final EventMsg msg) {
        if (msg.getAction().equals("aipinto/queryHotels")) {
            Log.e("Const.QUERYHOTELS", msg.getMsg());
            if (msg.isSucess()) {
                try {
                    SpellHotelTuiJianBean spellHotelTuiJianBean = gson.fromJson(msg.getMsg(), SpellHotelTuiJianBean.class);
                    if (spellHotelTuiJianBean != null && spellHotelTuiJianBean.getResultData().getPageData() != null) {
                        if (isRefresh) {
                            resultData.clear();
                            isRefresh = false;
                        }
                        if ("0000".equals(spellHotelTuiJianBean.getResultCode())) {
                            resultData.addAll(spellHotelTuiJianBean.getResultData().getPageData());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(this, spellHotelTuiJianBean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "获取信息失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Handles the header controls and the filter dialog's views in one place. The price and star
     * cases use fields that are only assigned in showDialog, so they can only fire after it has
     * run.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftButton:
                finish();
                break;
            case R.id.price_star:
                showDialog();
                break;
            // Each price case highlights its own option in red, greys the other three, and sets
            // the label and bounds. The star cases do the same for hotelLevel.
            case R.id.price:
                price.setTextColor(Color.parseColor("#FF313B"));
                price1.setTextColor(Color.parseColor("#2B2B2B"));
                price3.setTextColor(Color.parseColor("#2B2B2B"));
                price5.setTextColor(Color.parseColor("#2B2B2B"));
                priceType = "¥150以下";
                priceMax = "150";
                priceMin = "";
                break;
            case R.id.price1:
                price3.setTextColor(Color.parseColor("#2B2B2B"));
                price.setTextColor(Color.parseColor("#2B2B2B"));
                price5.setTextColor(Color.parseColor("#2B2B2B"));
                price1.setTextColor(Color.parseColor("#FF313B"));
                priceType = "¥150-¥300";
                priceMax = "300";
                priceMin = "150";
                break;
            case R.id.price3:
                price.setTextColor(Color.parseColor("#2B2B2B"));
                price5.setTextColor(Color.parseColor("#2B2B2B"));
                price1.setTextColor(Color.parseColor("#2B2B2B"));
                price3.setTextColor(Color.parseColor("#FF313B"));
                priceType = "¥300-¥500";
                priceMax = "500";
                priceMin = "300";
                break;
            case R.id.price5:
                price.setTextColor(Color.parseColor("#2B2B2B"));
                price1.setTextColor(Color.parseColor("#2B2B2B"));
                price3.setTextColor(Color.parseColor("#2B2B2B"));
                price5.setTextColor(Color.parseColor("#FF313B"));
                priceType = "¥500以上";
                priceMax = "";
                priceMin = "500";
                break;
            case R.id.star2:
                star2.setTextColor(Color.parseColor("#FF313B"));
                star3.setTextColor(Color.parseColor("#2B2B2B"));
                star4.setTextColor(Color.parseColor("#2B2B2B"));
                star5.setTextColor(Color.parseColor("#2B2B2B"));
                starType = "2星/经济";
                hotelLevel = "2";
                break;
            case R.id.star3:
                star2.setTextColor(Color.parseColor("#2B2B2B"));
                star3.setTextColor(Color.parseColor("#FF313B"));
                star4.setTextColor(Color.parseColor("#2B2B2B"));
                star5.setTextColor(Color.parseColor("#2B2B2B"));
                starType = "3星/舒适";
                hotelLevel = "3";
                break;
            case R.id.star4:
                star2.setTextColor(Color.parseColor("#2B2B2B"));
                star3.setTextColor(Color.parseColor("#2B2B2B"));
                star4.setTextColor(Color.parseColor("#FF313B"));
                star5.setTextColor(Color.parseColor("#2B2B2B"));
                starType = "4星/高档";
                hotelLevel = "4";
                break;
            case R.id.star5:
                star2.setTextColor(Color.parseColor("#2B2B2B"));
                star3.setTextColor(Color.parseColor("#2B2B2B"));
                star4.setTextColor(Color.parseColor("#2B2B2B"));
                star5.setTextColor(Color.parseColor("#FF313B"));
                starType = "5星/豪华";
                hotelLevel = "5";
                break;
            // Writes whichever labels are set into priceStar and clears them, so the next confirm
            // starts empty. priceMax, priceMin and hotelLevel stay set until reset. With nothing
            // chosen, the label becomes empty.
            case R.id.sure:
                if (priceType.equals("") || priceType == null) {
                    priceStar.setText(starType);
                    starType = "";
                } else if (starType.equals("") || starType == null) {
                    priceStar.setText(priceType);
                    priceType = "";
                } else {
                    priceStar.setText(priceType + "," + starType);
                    priceType = "";
                    starType = "";
                }
                mDialog.dismiss();
                break;
            // Clears the colours and all filter values but leaves the priceStar text as it was.
            case R.id.reset:
                price.setTextColor(Color.parseColor("#2B2B2B"));
                price1.setTextColor(Color.parseColor("#2B2B2B"));
                price3.setTextColor(Color.parseColor("#2B2B2B"));
                price5.setTextColor(Color.parseColor("#2B2B2B"));
                star2.setTextColor(Color.parseColor("#2B2B2B"));
                star3.setTextColor(Color.parseColor("#2B2B2B"));
                star4.setTextColor(Color.parseColor("#2B2B2B"));
                star5.setTextColor(Color.parseColor("#2B2B2B"));
                priceType = "";
                starType = "";
                priceMax = "";
                priceMin = "";
                hotelLevel = "";
                break;
            // Restores the snapshot saved by getPosition, replacing any city set through
            // getPosition2, then reloads from page 0.
            case R.id.location:// 当前位置
                if (city != null && !"null".equalsIgnoreCase(city)) {
                    local.setText(city + district + street);
                } else {
                    local.setText("未定位");
                }
                citycode = citycodeCurrent;
                latitude = latitudeCurrent;
                longitude = longitudeCurrent;

                resultData.clear();
                adapter.notifyDataSetChanged();

                isRefresh = true;
                mPageIndex = 0;
                net();
                break;
            // Opens CityActivity; this screen itself only changes when a flushCity broadcast
            // arrives.
            case R.id.local:
                startActivity(new Intent(SpellHotelActivity.this, CityActivity.class));
                break;
            // Passes the stored filters and dates with the text typed in the keyword box; a value
            // that was never set is passed as an empty string.
            case R.id.bt_query:
                Intent intent = new Intent(SpellHotelActivity.this, QueryHotelActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("priceMax", priceMax);
                intent.putExtra("priceMin", priceMin);
                intent.putExtra("hotelLevel", hotelLevel);
                intent.putExtra("searchKeywords",keyword.getText().toString());
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a new bottom dialog on every call and rebinds the option fields to its views. Earlier
     * highlights are therefore not shown, although priceMax, priceMin and hotelLevel keep their
     * values.
     */
    private void showDialog() {
        mDialog = new Dialog(this, R.style.dialog);
        mDialog.setCanceledOnTouchOutside(false);//点击外部不关闭对话框
        //获取当前Activity所在的窗体
        Window dialogWindow = mDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        mDialog.show();
        // The attributes are changed after show(), and assigning FLAG_DIM_BEHIND with = replaces
        // any other window flags instead of adding to them.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //设置窗体宽度为充满全屏
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //背景变暗
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        dialogWindow.setAttributes(params);
        View inflate = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.phote_select_tiaojian_dialog, null);
        mDialog.setContentView(inflate);
        TextView btn_cancel = inflate.findViewById(R.id.btn_cancel);
        price = inflate.findViewById(R.id.price);
        price.setOnClickListener(this);
        price1 = inflate.findViewById(R.id.price1);
        price1.setOnClickListener(this);
        price3 = inflate.findViewById(R.id.price3);
        price3.setOnClickListener(this);
        price5 = inflate.findViewById(R.id.price5);
        price5.setOnClickListener(this);
        star2 = inflate.findViewById(R.id.star2);
        star2.setOnClickListener(this);
        star3 = inflate.findViewById(R.id.star3);
        star3.setOnClickListener(this);
        star4 = inflate.findViewById(R.id.star4);
        star4.setOnClickListener(this);
        star5 = inflate.findViewById(R.id.star5);
        star5.setOnClickListener(this);
        sure = inflate.findViewById(R.id.sure);
        sure.setOnClickListener(this);
        reset = inflate.findViewById(R.id.reset);
        reset.setOnClickListener(this);

    }

    /**
     * Opens a range picker that starts at today and preselects the last stored range. The new
     * indices are kept for the next time it opens.
     */
    private void createCustomDatePicker(View view) {
        new DatePopupWindow.Builder(this, Calendar.getInstance().getTime(), view)
                .setInitSelect(startGroup, startChild, endGroup, endChild)
                .setInitDay(false)
                .setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
                    @Override
                    public void getDate(String start, String end, int startGroup, int startChild, int endGroup, int endChild) {
                        SpellHotelActivity.this.startGroup = startGroup;
                        SpellHotelActivity.this.startChild = startChild;
                        SpellHotelActivity.this.endGroup = endGroup;
                        SpellHotelActivity.this.endChild = endChild;
                        // The header display dates and the dates for QueryHotelActivity come from
                        // two different CalendarUtil formats of the same picker values.
                        String start1 = CalendarUtil.FormatDateYMD(start);
                        String end1 = CalendarUtil.FormatDateYMD(end);
                        startTime = CalendarUtil.FormatDateYMD1(start);
                        endTime = CalendarUtil.FormatDateYMD1(end);
                        // getTwoDay(end, start) returns the night count as text. A negative count
                        // returns before the labels change, but the indices and startTime and
                        // endTime are already stored.
                        int twoDay = Integer.parseInt(CalendarUtil.getTwoDay(end, start));
                        if (twoDay < 0) {
                            return;
                        }

                        datastart.setText(start1);
                        end_data.setText(end1);
                        total_night.setText("共" + twoDay + "晚");
                    }
                })
                .builder();
    }

}
