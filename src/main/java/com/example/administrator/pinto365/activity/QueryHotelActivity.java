/*
 * Shows a paged list of hotels from a search service. The user can narrow it with a distance
 * range, a price and level filter, and multi-select keyword chips. initView reads the starting
 * filters from the launching intent, asks the server for the keyword groups, resolves the location
 * with getPosition and sends the first hotel query through jiuDian. A query and its reply are
 * linked only through shared fields: jiuDian sends the current filters and page index, and Reponse
 * later reads refreshType to either replace or extend resultData. The click handler, the refresh
 * callbacks, the city broadcast and the search result all change those fields, reset paging where
 * needed and call jiuDian again.
 */
package com.example.administrator.pinto365.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.adapter.SpellHotelAdapter;
import com.example.administrator.pinto365.bean.SpellStayTuiJianBean;
import com.example.administrator.pinto365.bean.TypeBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 酒店搜索列表
 */
public class QueryHotelActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Four dropdown tabs. In onClick the first tab is relabelled by the sort rows and the second
     * by the range rows.
     */
    @BindView(R.id.menu_tv1)
    TextView menuTv1;
    @BindView(R.id.menu_tv2)
    TextView menuTv2;
    @BindView(R.id.menu_tv3)
    TextView menuTv3;
    @BindView(R.id.menu_tv4)
    TextView menuTv4;
    /**
     * Dropdown panels, one per tab. Opening one through its tab hides the other three.
     */
    @BindView(R.id.menu_child_ll1)
    LinearLayout menuChildLl1;
    @BindView(R.id.menu_child_ll2)
    LinearLayout menuChildLl2;
    @BindView(R.id.menu_child_ll3)
    LinearLayout menuChildLl3;
    @BindView(R.id.menu_child_ll4)
    LinearLayout menuChildLl4;
    /**
     * Sort rows of the first panel. Each row has a check image and a label, and onClick shows the
     * image only on the chosen row.
     */
    @BindView(R.id.menu_child1_btn1)
    RelativeLayout menuChild1Btn1;
    @BindView(R.id.menu_child1_iv1)
    ImageView menuChild1Iv1;
    @BindView(R.id.menu_child1_tv1)
    TextView menuChild1Tv1;
    @BindView(R.id.menu_child1_btn2)
    RelativeLayout menuChild1Btn2;
    @BindView(R.id.menu_child1_iv2)
    ImageView menuChild1Iv2;
    @BindView(R.id.menu_child1_tv2)
    TextView menuChild1Tv2;
    @BindView(R.id.menu_child1_btn3)
    RelativeLayout menuChild1Btn3;
    @BindView(R.id.menu_child1_iv3)
    ImageView menuChild1Iv3;
    @BindView(R.id.menu_child1_tv3)
    TextView menuChild1Tv3;
    @BindView(R.id.menu_child1_btn4)
    RelativeLayout menuChild1Btn4;
    @BindView(R.id.menu_child1_iv4)
    ImageView menuChild1Iv4;
    @BindView(R.id.menu_child1_tv4)
    TextView menuChild1Tv4;
    /**
     * Range rows of the second panel. Each one sets a different distance value before querying.
     */
    @BindView(R.id.menu_child2_btn1)
    RelativeLayout menuChild2Btn1;
    @BindView(R.id.menu_child2_iv1)
    ImageView menuChild2Iv1;
    @BindView(R.id.menu_child2_tv1)
    TextView menuChild2Tv1;
    @BindView(R.id.menu_child2_btn2)
    RelativeLayout menuChild2Btn2;
    @BindView(R.id.menu_child2_iv2)
    ImageView menuChild2Iv2;
    @BindView(R.id.menu_child2_tv2)
    TextView menuChild2Tv2;
    @BindView(R.id.menu_child2_btn3)
    RelativeLayout menuChild2Btn3;
    @BindView(R.id.menu_child2_iv3)
    ImageView menuChild2Iv3;
    @BindView(R.id.menu_child2_tv3)
    TextView menuChild2Tv3;
    /**
     * Hotel list, backed by adapter over resultData.
     */
    @BindView(R.id.spellstaylv)
    ListView spellstaylv;
    /**
     * Minimum and maximum price inputs, read and normalised by show_bt1.
     */
    @BindView(R.id.price_et1)
    EditText priceEt1;
    @BindView(R.id.price_et2)
    EditText priceEt2;
    /**
     * Clear and apply buttons: the ones numbered 1 serve the price and level panel, and the ones
     * numbered 2 serve the keyword chips.
     */
    @BindView(R.id.clear_bt1)
    Button clearBt1;
    @BindView(R.id.show_bt1)
    Button showBt1;
    @BindView(R.id.clear_bt2)
    Button clearBt2;
    @BindView(R.id.show_bt2)
    Button showBt2;
    @BindView(R.id.leftButton)
    ImageButton leftButton;
    @BindView(R.id.message)
    ImageView message;
    /**
     * Tapping this opens SearchActivity for a result, so the text here is not read as a query.
     */
    @BindView(R.id.editTextSearch)
    TextView editTextSearch;
    @BindView(R.id.city)
    TextView city;
    /**
     * Level buttons. Their labels are replaced by the first four K0006 keywords once those arrive.
     */
    @BindView(R.id.price_bt1)
    TextView priceBt1;
    @BindView(R.id.price_bt2)
    TextView priceBt2;
    @BindView(R.id.price_bt3)
    TextView priceBt3;
    @BindView(R.id.price_bt4)
    TextView priceBt4;
    /**
     * Chip grids filled in Reponse: gl1 to gl5 hold K0001, K0002, K0003, K0004 and K0017 in that
     * order.
     */
    @BindView(R.id.gl1)
    GridLayout gl1;
    @BindView(R.id.gl2)
    GridLayout gl2;
    @BindView(R.id.gl3)
    GridLayout gl3;
    @BindView(R.id.gl4)
    GridLayout gl4;
    @BindView(R.id.gl5)
    GridLayout gl5;
    /**
     * Pull-to-refresh and load-more container around the list.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SpellHotelAdapter adapter;
    private SpellStayTuiJianBean response;
    /**
     * Rows shown in spellstaylv. This same instance is handed to the adapter and refilled in place
     * by Reponse.
     */
    private List<SpellStayTuiJianBean.ResultDataBean.PageDataBean> resultData = new ArrayList<>();
    private int refreshType = 0; // 0 刷新   1加载更多
    /**
     * Zero-based page number sent as currentPage. Every query that starts a new list resets it to
     * 0, and load-more adds 1.
     */
    private int index = 0;
    private int screenWidth;
    private String range = "";            //范围
    private String startPrice = "";            //最低价
    private String endPrice = "";            //最高价
    private String hotelLevel = "";            //星级
    private String keyWords = "";            //关键字
    private String showLng = "";            //经度
    private String showLat = "";            //纬度
    private String cityAreaCode = "";            //城市编码
    private String searchKeywords = "";            //搜索关键字
    private BroadcastReceiver flushReceiver;
    private IntentFilter flushFilter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Filters from the launching intent seed the first query. Each one is null when its extra
        // is absent. The price and level values stay as given until the filter panels overwrite
        // them.
        searchKeywords = getIntent().getStringExtra("searchKeywords");
        startPrice = getIntent().getStringExtra("priceMin");
        endPrice = getIntent().getStringExtra("priceMax");
        hotelLevel = getIntent().getStringExtra("hotelLevel");
        // Requests the keyword groups: K0006 for the level button labels, and K0001 to K0004 plus
        // K0017 for the four-column chip grids. The reply comes back in Reponse under the action
        // string passed as the third argument.
        UtilsModel utilsModel = new UtilsModel();
        Params params1 = new Params();
        params1.put("keyword", "");
        params1.put("parentKey", "");
        params1.put("keywordType", "K0006,K0001,K0002,K0003,K0004,K0017");
        utilsModel.doPost("http://203.0.113.10/aipinto/querySysKeyword", params1, "aipinto/querySysKeyword", null, this);
        // Location must be resolved before the first hotel query, because jiuDian sends showLng,
        // showLat and cityAreaCode as they stand.
        getPosition();
        jiuDian();
        // One handler serves every static control, and onClick tells them apart by view id.
        leftButton.setOnClickListener(this);
        menuTv1.setOnClickListener(this);
        menuTv2.setOnClickListener(this);
        menuTv3.setOnClickListener(this);
        menuTv4.setOnClickListener(this);
        menuChild1Btn1.setOnClickListener(this);
        menuChild1Btn2.setOnClickListener(this);
        menuChild1Btn3.setOnClickListener(this);
        menuChild1Btn4.setOnClickListener(this);
        menuChild2Btn1.setOnClickListener(this);
        menuChild2Btn2.setOnClickListener(this);
        menuChild2Btn3.setOnClickListener(this);
        priceBt1.setOnClickListener(this);
        priceBt2.setOnClickListener(this);
        priceBt3.setOnClickListener(this);
        priceBt4.setOnClickListener(this);
        clearBt1.setOnClickListener(this);
        showBt1.setOnClickListener(this);
        clearBt2.setOnClickListener(this);
        showBt2.setOnClickListener(this);
        editTextSearch.setOnClickListener(this);
        city.setOnClickListener(this);
        // Returning true consumes every touch on an open dropdown panel. Taps on its empty space
        // therefore do not fall through to the list or to other views behind it.
        menuChildLl1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        menuChildLl2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        menuChildLl3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        menuChildLl4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Screen width in pixels. Reponse uses it to give each keyword chip a quarter of the
        // width.
        screenWidth = Utils.getDisplayMetrics(this).widthPixels;
        // The adapter is given resultData itself. Reponse clears and refills that same list and
        // then notifies the adapter, so the field must keep pointing at this instance.
        adapter = new SpellHotelAdapter(QueryHotelActivity.this, resultData);
        spellstaylv.setAdapter(adapter);
        spellstaylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the hotel detail page in H5Activity. The page address carries the member
                // code, the tapped hotel's code, source type 3001, and the check-in and check-out
                // dates from the launching intent. Position i indexes resultData directly.
                Intent intent = new Intent(QueryHotelActivity.this, H5Activity.class);
                intent.putExtra("type", 5);
                intent.putExtra("url", "http://203.0.113.10/aipinto/houseInfo?memberCode=" + userInfo.getMemberCode() + "&productCode=" + resultData.get(i).getCode() + "&sourceType=3001&inDatetime=" + getIntent().getStringExtra("startTime") + "&outDatetime=" + getIntent().getStringExtra("endTime") + "&distance=");
                intent.putExtra("productType", "3001");
                intent.putExtra("productCode", resultData.get(i).getCode());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-to-refresh restarts at page 0 and sets refreshType 0 so the reply replaces
                // the list. The indicator is closed right after the request is sent, before any
                // reply arrives.
                refreshType = 0;
                index = 0;
                jiuDian();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Load-more requests the next page and sets refreshType 1 so the reply is
                // appended. For example, after two load-mores from a fresh list, index is 2 and
                // the third page is requested.
                refreshType = 1;
                index++;
                jiuDian();
                refreshLayout.finishLoadMore();
            }
        });
        // On a "flushCity" broadcast the location is re-read from shared preferences and the list
        // reloads from page 0. The receiver is registered here and unregistered in onDestroy.
        flushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshType = 0;
                index = 0;
                getPosition();
                jiuDian();
            }
        };
        flushFilter = new IntentFilter("flushCity");
        registerReceiver(flushReceiver, flushFilter);

    }

    /**
     * Loads the city code, coordinates and city label from shared preferences, or uses fixed
     * values when no "adCode" is stored. It only sets fields and the label, so callers must call
     * jiuDian afterwards to query with them.
     */
    public void getPosition() {

        // A stored non-empty "adCode" decides between the stored location and the fixed fallback
        // below.
        if (!"".equals(Utils.spGet(QueryHotelActivity.this).getString("adCode", ""))) {
            cityAreaCode = Utils.spGet(QueryHotelActivity.this).getString("adCode", "");
            if (StringUtils.isNotBlank("00")) {
                // Characters 4 and 5 of the stored code are overwritten with "00", so "123456"
                // becomes "123400". A code shorter than four characters makes
                // StringBuilder.replace throw. A four- or five-character code grows to six,
                // because the end index is clamped to the length.
                StringBuilder stringBuilder = new StringBuilder(cityAreaCode);
                stringBuilder.replace(4, 6, "00");
                cityAreaCode = stringBuilder.toString();
            }
            // Coordinates are kept as strings and sent unchanged. A missing key yields an empty
            // string.
            showLat = Utils.spGet(QueryHotelActivity.this).getString("latitude", "");
            showLng = Utils.spGet(QueryHotelActivity.this).getString("longitude", "");
            // Both branches show the stored name with one trailing 市 removed, so "X市" is shown as
            // "X". The label's previous text does not change the outcome.
            String cityName = Utils.spGet(QueryHotelActivity.this).getString("cityName", "");
            if ("".equals(city.getText().toString())) {
                if (cityName.endsWith("市")) {
                    city.setText(cityName.substring(0, cityName.length() - 1));
                } else {
                    city.setText(cityName);
                }
            } else {
                if (cityName.endsWith("市")) {
                    city.setText(cityName.substring(0, cityName.length() - 1));
                } else {
                    city.setText(cityName);
                }
            }
        } else {
            // With no stored code, a fixed code and fixed coordinates are used and the label shows
            // 未定位. The same fallback is also written into SearchActivity's static selectBdCode and
            // selectAdCode fields.
            cityAreaCode = "320500";
            showLat = "31.303564074441766";
            showLng = "120.59241222959322";
            city.setText("未定位");
            SearchActivity.selectBdCode = "224";
            SearchActivity.selectAdCode = cityAreaCode;
        }
        System.out.println("=========================================latitude " + showLat);
        System.out.println("=========================================longitude " + showLng);
        System.out.println("=========================================citycode " + cityAreaCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver created in initView. The field is null only if initView never
        // reached that point.
        if (flushReceiver != null) {
            unregisterReceiver(flushReceiver);
        }
    }

    /**
     * Sends one hotel query built from the current filter fields and page index. It does not touch
     * the list itself. The reply is handled in Reponse under "aipinto/queryHotels3", where
     * refreshType, read at that moment, chooses between replace and append.
     */
    public void jiuDian() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        // Stay dates are read from the launching intent on every call, so the filters change
        // within this screen but the dates do not.
        params.put("startTime", getIntent().getStringExtra("startTime"));
        params.put("endTime", getIntent().getStringExtra("endTime"));
        // currentPage starts at 0, with 10 hotels requested per page.
        params.put("currentPage", index + "");
        params.put("pageSize", "10");
        params.put("showLng", showLng);
        params.put("showLat", showLat);
        params.put("cityAreaCode", cityAreaCode);
        params.put("startPrice", startPrice);
        params.put("endPrice", endPrice);
        params.put("hotelLevel", hotelLevel);
        params.put("range", range);
        // The searched keyword and the chip keywords are joined with a comma, and a trailing comma
        // is dropped. So "A" with "" gives "A", "" with "B,C" gives "B,C", and "A" with "B,C"
        // gives "A,B,C".
        String kw = "";
        if (!"".equals(searchKeywords)) {
            kw = searchKeywords + ",";
        }
        kw += keyWords;
        if (kw.endsWith(",")) {
            kw = kw.substring(0, kw.length() - 1);
        }
        params.put("searchKeywords", kw);
        System.out.println("kw : " + kw);
        utilsModel.doPost("http://203.0.113.10/aipinto/queryHotels", params, "aipinto/queryHotels3", null, this);
    }

    @Override
    public int getLayout() {
        return R.layout.query_hotel;
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals("aipinto/querySysKeyword")) {
            if (msg.isSucess()) {
                //获取系统关键字列表
                try {
                    System.out.println(msg.getMsg());
                    // A result code of "0000" is the only case treated as success. Any other code
                    // leaves the keyword UI untouched.
                    TypeBean typeBean = gson.fromJson(msg.getMsg(), TypeBean.class);
                    System.out.println(typeBean);
                    if (typeBean != null) {
                        if ("0000".equals(typeBean.getResultCode())) {
                            Map<String, TypeBean.Data[]> map = typeBean.getResultData();
                            //价格描述
                            TypeBean.Data k0006s[] = map.get("K0006");
                            priceBt1.setText(k0006s[0].getKeyword());
                            priceBt2.setText(k0006s[1].getKeyword());
                            priceBt3.setText(k0006s[2].getKeyword());
                            priceBt4.setText(k0006s[3].getKeyword());
                            // 每行四个的可多选关键字格子
                            k0001s = map.get("K0001");
                            moreSelect1 = new boolean[k0001s.length];
                            // Row count is the length divided by four, rounded up. For example, 10
                            // entries give 10 % 4 = 2, so 10 / 4 + 1 = 3 rows. 8 entries give
                            // exactly 2 rows, and 0 entries give no rows and no chips.
                            int yu = k0001s.length % 4;
                            int row1 = 0;
                            if (yu == 0) {
                                row1 = k0001s.length / 4;
                            } else {
                                row1 = k0001s.length / 4 + 1;
                            }
                            int k0001Index = 0;
                            for (int i = 0; i < row1; i++) {
                                // The break leaves only the inner loop, once every entry is
                                // placed. The outer loop then ends because the last row has been
                                // reached. For 10 entries, rows 0 and 1 hold indexes 0 to 7, and
                                // row 2 holds 8 and 9 in columns 0 and 1.
                                for (int j = 0; j < 4; j++) {
                                    LinearLayout linearLayout = new LinearLayout(QueryHotelActivity.this);
                                    linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                                    GridLayout.Spec rowSpec = GridLayout.spec(i);
                                    GridLayout.Spec columnSpec = GridLayout.spec(j);
                                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                                    params.setMargins(5, 0, 5, 0);
                                    // Each cell is a quarter of the screen minus 10 pixels, and
                                    // the two 5-pixel side margins give that back. On a 1080-pixel
                                    // screen a cell is 260 wide plus 10 of margin, and four cells
                                    // fill 1080.
                                    params.width = screenWidth / 4 - 10;
                                    params.height = 140;
                                    gl1.addView(linearLayout, params);
                                    LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    paramsLinear.setMargins(5, 15, 5, 15);
                                    TextView textView = new TextView(QueryHotelActivity.this);
                                    // The chip's view id is its position in k0001s, and the click
                                    // handler uses it to index moreSelect1. These ids start at 0
                                    // and repeat in every grid, but each grid's handler only
                                    // indexes its own flag array.
                                    textView.setId(k0001Index);
                                    textView.setText(k0001s[k0001Index].getKeyword());
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (moreSelect1[view.getId()]) {
                                                view.setBackgroundColor(Color.parseColor("#f5f5f5"));
                                                ((TextView) view).setTextColor(Color.parseColor("#4a4a4a"));
                                                moreSelect1[view.getId()] = false;
                                            } else {
                                                view.setBackgroundColor(Color.parseColor("#ff3b4d"));
                                                ((TextView) view).setTextColor(Color.parseColor("#ffffff"));
                                                moreSelect1[view.getId()] = true;
                                            }
                                        }
                                    });
                                    linearLayout.addView(textView, paramsLinear);
                                    k0001Index++;
                                    if (k0001Index == k0001s.length) {
                                        break;
                                    }
                                }
                            }
                            // Same layout as the K0001 grid, for K0002 into gl2, with flags in
                            // moreSelect2.
                            k0002s = map.get("K0002");
                            moreSelect2 = new boolean[k0002s.length];
                            int yu2 = k0002s.length % 4;
                            int row2 = 0;
                            if (yu2 == 0) {
                                row2 = k0002s.length / 4;
                            } else {
                                row2 = k0002s.length / 4 + 1;
                            }
                            int k0002Index = 0;
                            for (int i = 0; i < row2; i++) {
                                for (int j = 0; j < 4; j++) {
                                    LinearLayout linearLayout = new LinearLayout(QueryHotelActivity.this);
                                    linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                                    GridLayout.Spec rowSpec = GridLayout.spec(i);
                                    GridLayout.Spec columnSpec = GridLayout.spec(j);
                                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                                    params.setMargins(5, 0, 5, 0);
                                    params.width = screenWidth / 4 - 10;
                                    params.height = 140;
                                    gl2.addView(linearLayout, params);
                                    LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    paramsLinear.setMargins(5, 15, 5, 15);
                                    TextView textView = new TextView(QueryHotelActivity.this);
                                    textView.setId(k0002Index);
                                    textView.setText(k0002s[k0002Index].getKeyword());
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (moreSelect2[view.getId()]) {
                                                view.setBackgroundColor(Color.parseColor("#f5f5f5"));
                                                ((TextView) view).setTextColor(Color.parseColor("#4a4a4a"));
                                                moreSelect2[view.getId()] = false;
                                            } else {
                                                view.setBackgroundColor(Color.parseColor("#ff3b4d"));
                                                ((TextView) view).setTextColor(Color.parseColor("#ffffff"));
                                                moreSelect2[view.getId()] = true;
                                            }
                                        }
                                    });
                                    linearLayout.addView(textView, paramsLinear);
                                    k0002Index++;
                                    if (k0002Index == k0002s.length) {
                                        break;
                                    }
                                }
                            }
                            // Same layout again, for K0003 into gl3, with flags in moreSelect3.
                            k0003s = map.get("K0003");
                            moreSelect3 = new boolean[k0003s.length];
                            int yu3 = k0003s.length % 4;
                            int row3 = 0;
                            if (yu3 == 0) {
                                row3 = k0003s.length / 4;
                            } else {
                                row3 = k0003s.length / 4 + 1;
                            }
                            int k0003Index = 0;
                            for (int i = 0; i < row3; i++) {
                                for (int j = 0; j < 4; j++) {
                                    LinearLayout linearLayout = new LinearLayout(QueryHotelActivity.this);
                                    linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                                    GridLayout.Spec rowSpec = GridLayout.spec(i);
                                    GridLayout.Spec columnSpec = GridLayout.spec(j);
                                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                                    params.setMargins(5, 0, 5, 0);
                                    params.width = screenWidth / 4 - 10;
                                    params.height = 140;
                                    gl3.addView(linearLayout, params);
                                    LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    paramsLinear.setMargins(5, 15, 5, 15);
                                    TextView textView = new TextView(QueryHotelActivity.this);
                                    textView.setId(k0003Index);
                                    textView.setText(k0003s[k0003Index].getKeyword());
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (moreSelect3[view.getId()]) {
                                                view.setBackgroundColor(Color.parseColor("#f5f5f5"));
                                                ((TextView) view).setTextColor(Color.parseColor("#4a4a4a"));
                                                moreSelect3[view.getId()] = false;
                                            } else {
                                                view.setBackgroundColor(Color.parseColor("#ff3b4d"));
                                                ((TextView) view).setTextColor(Color.parseColor("#ffffff"));
                                                moreSelect3[view.getId()] = true;
                                            }
                                        }
                                    });
                                    linearLayout.addView(textView, paramsLinear);
                                    k0003Index++;
                                    if (k0003Index == k0003s.length) {
                                        break;
                                    }
                                }
                            }
                            // Same layout again, for K0004 into gl4, with flags in moreSelect4.
                            k0004s = map.get("K0004");
                            moreSelect4 = new boolean[k0004s.length];
                            int yu4 = k0004s.length % 4;
                            int row4 = 0;
                            if (yu4 == 0) {
                                row4 = k0004s.length / 4;
                            } else {
                                row4 = k0004s.length / 4 + 1;
                            }
                            int k0004Index = 0;
                            for (int i = 0; i < row4; i++) {
                                for (int j = 0; j < 4; j++) {
                                    LinearLayout linearLayout = new LinearLayout(QueryHotelActivity.this);
                                    linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                                    GridLayout.Spec rowSpec = GridLayout.spec(i);
                                    GridLayout.Spec columnSpec = GridLayout.spec(j);
                                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                                    params.setMargins(5, 0, 5, 0);
                                    params.width = screenWidth / 4 - 10;
                                    params.height = 140;
                                    gl4.addView(linearLayout, params);
                                    LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    paramsLinear.setMargins(5, 15, 5, 15);
                                    TextView textView = new TextView(QueryHotelActivity.this);
                                    textView.setId(k0004Index);
                                    textView.setText(k0004s[k0004Index].getKeyword());
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (moreSelect4[view.getId()]) {
                                                view.setBackgroundColor(Color.parseColor("#f5f5f5"));
                                                ((TextView) view).setTextColor(Color.parseColor("#4a4a4a"));
                                                moreSelect4[view.getId()] = false;
                                            } else {
                                                view.setBackgroundColor(Color.parseColor("#ff3b4d"));
                                                ((TextView) view).setTextColor(Color.parseColor("#ffffff"));
                                                moreSelect4[view.getId()] = true;
                                            }
                                        }
                                    });
                                    linearLayout.addView(textView, paramsLinear);
                                    k0004Index++;
                                    if (k0004Index == k0004s.length) {
                                        break;
                                    }
                                }
                            }
                            // Same layout again, for K0017 into gl5, with flags in moreSelect5.
                            k0017s = map.get("K0017");
                            moreSelect5 = new boolean[k0017s.length];
                            int yu5 = k0017s.length % 4;
                            int row5 = 0;
                            if (yu5 == 0) {
                                row5 = k0017s.length / 4;
                            } else {
                                row5 = k0017s.length / 4 + 1;
                            }
                            int k0017Index = 0;
                            for (int i = 0; i < row5; i++) {
                                for (int j = 0; j < 4; j++) {
                                    LinearLayout linearLayout = new LinearLayout(QueryHotelActivity.this);
                                    linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                                    GridLayout.Spec rowSpec = GridLayout.spec(i);
                                    GridLayout.Spec columnSpec = GridLayout.spec(j);
                                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);
                                    params.setMargins(5, 0, 5, 0);
                                    params.width = screenWidth / 4 - 10;
                                    params.height = 140;
                                    gl5.addView(linearLayout, params);
                                    LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    paramsLinear.setMargins(5, 15, 5, 15);
                                    TextView textView = new TextView(QueryHotelActivity.this);
                                    textView.setId(k0017Index);
                                    textView.setText(k0017s[k0017Index].getKeyword());
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (moreSelect5[view.getId()]) {
                                                view.setBackgroundColor(Color.parseColor("#f5f5f5"));
                                                ((TextView) view).setTextColor(Color.parseColor("#4a4a4a"));
                                                moreSelect5[view.getId()] = false;
                                            } else {
                                                view.setBackgroundColor(Color.parseColor("#ff3b4d"));
                                                ((TextView) view).setTextColor(Color.parseColor("#ffffff"));
                                                moreSelect5[view.getId()] = true;
                                            }
                                        }
                                    });
                                    linearLayout.addView(textView, paramsLinear);
                                    k0017Index++;
                                    if (k0017Index == k0017s.length) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    System.out.println("获取系统关键字列表失败");
                }
            }
        } else if (msg.getAction().equals("aipinto/queryHotels3")) {
            Log.e("Const.QUERYHOTELS_3", msg.getMsg());
            if (msg.isSucess()) {
                try {
                    System.out.println(msg.getMsg());
                    // The parsed page is kept in response. refreshType, set by whichever action
                    // sent the query, decides how the page is merged.
                    response = gson.fromJson(msg.getMsg(), SpellStayTuiJianBean.class);
                    if (response != null) {
                        if ("0000".equals(response.getResultCode())) {
                            // Type 0 empties the list before adding the page, so a new filter or a
                            // refresh starts fresh. Type 1 appends, so page 2 lands after the rows
                            // of pages 0 and 1.
                            if (refreshType == 0) {
                                resultData.clear();
                                adapter.notifyDataSetChanged();
                                resultData.addAll(response.getResultData().getPageData());
                            } else if (refreshType == 1) {
                                resultData.addAll(response.getResultData().getPageData());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Any code other than "0000" prints the description and leaves the
                            // current rows in place.
                            System.out.println(response.getResultDesc());
                        }
                    } else {
                        // A null parse result, which Gson returns for an empty body, clears the
                        // list.
                        resultData.clear();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    System.out.println(e);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The xl icon marks the open tab and xll marks the others. setCompoundDrawables draws
        // nothing without bounds, so both icons get bounds here, and both use the first icon's
        // minimum size.
        Drawable drawable = getResources().getDrawable(R.mipmap.xl);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable2 = getResources().getDrawable(R.mipmap.xll);
        drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (view.getId()) {
            case R.id.leftButton:
                finish();
                break;
            case R.id.city:
                startActivity(new Intent(QueryHotelActivity.this, CityActivity.class));
                break;
            case R.id.menu_tv1:
                // Tapping a closed tab opens its panel and closes the other three, leaving only
                // this tab red and carrying the xl icon. Tapping it again only hides the panel,
                // and colours and icons stay as they were.
                if (menuChildLl1.getVisibility() == View.GONE) {
                    menuChildLl1.setVisibility(View.VISIBLE);
                    menuChildLl2.setVisibility(View.GONE);
                    menuChildLl3.setVisibility(View.GONE);
                    menuChildLl4.setVisibility(View.GONE);
                    menuTv1.setTextColor(Color.parseColor("#ff3b4d"));
                    menuTv2.setTextColor(Color.parseColor("#000000"));
                    menuTv3.setTextColor(Color.parseColor("#000000"));
                    menuTv4.setTextColor(Color.parseColor("#000000"));
                    menuTv1.setCompoundDrawables(null, null, drawable, null);
                    menuTv2.setCompoundDrawables(null, null, drawable2, null);
                    menuTv3.setCompoundDrawables(null, null, drawable2, null);
                    menuTv4.setCompoundDrawables(null, null, drawable2, null);
                } else {
                    menuChildLl1.setVisibility(View.GONE);
                }
                break;
            case R.id.menu_tv2:
                // Same toggle as the first tab, for the range panel.
                if (menuChildLl2.getVisibility() == View.GONE) {
                    menuChildLl1.setVisibility(View.GONE);
                    menuChildLl2.setVisibility(View.VISIBLE);
                    menuChildLl3.setVisibility(View.GONE);
                    menuChildLl4.setVisibility(View.GONE);
                    menuTv1.setTextColor(Color.parseColor("#000000"));
                    menuTv2.setTextColor(Color.parseColor("#ff3b4d"));
                    menuTv3.setTextColor(Color.parseColor("#000000"));
                    menuTv4.setTextColor(Color.parseColor("#000000"));
                    menuTv1.setCompoundDrawables(null, null, drawable2, null);
                    menuTv2.setCompoundDrawables(null, null, drawable, null);
                    menuTv3.setCompoundDrawables(null, null, drawable2, null);
                    menuTv4.setCompoundDrawables(null, null, drawable2, null);
                } else {
                    menuChildLl2.setVisibility(View.GONE);
                }
                break;
            case R.id.menu_tv3:
                // Same toggle, for the price and level panel.
                if (menuChildLl3.getVisibility() == View.GONE) {
                    menuChildLl1.setVisibility(View.GONE);
                    menuChildLl2.setVisibility(View.GONE);
                    menuChildLl3.setVisibility(View.VISIBLE);
                    menuChildLl4.setVisibility(View.GONE);
                    menuTv1.setTextColor(Color.parseColor("#000000"));
                    menuTv2.setTextColor(Color.parseColor("#000000"));
                    menuTv3.setTextColor(Color.parseColor("#ff3b4d"));
                    menuTv4.setTextColor(Color.parseColor("#000000"));
                    menuTv1.setCompoundDrawables(null, null, drawable2, null);
                    menuTv2.setCompoundDrawables(null, null, drawable2, null);
                    menuTv3.setCompoundDrawables(null, null, drawable, null);
                    menuTv4.setCompoundDrawables(null, null, drawable2, null);
                } else {
                    menuChildLl3.setVisibility(View.GONE);
                }
                break;
            case R.id.menu_tv4:
                // Same toggle, for the keyword chip panel.
                if (menuChildLl4.getVisibility() == View.GONE) {
                    menuChildLl1.setVisibility(View.GONE);
                    menuChildLl2.setVisibility(View.GONE);
                    menuChildLl3.setVisibility(View.GONE);
                    menuChildLl4.setVisibility(View.VISIBLE);
                    menuTv1.setTextColor(Color.parseColor("#000000"));
                    menuTv2.setTextColor(Color.parseColor("#000000"));
                    menuTv3.setTextColor(Color.parseColor("#000000"));
                    menuTv4.setTextColor(Color.parseColor("#ff3b4d"));
                    menuTv1.setCompoundDrawables(null, null, drawable2, null);
                    menuTv2.setCompoundDrawables(null, null, drawable2, null);
                    menuTv3.setCompoundDrawables(null, null, drawable2, null);
                    menuTv4.setCompoundDrawables(null, null, drawable, null);
                } else {
                    menuChildLl4.setVisibility(View.GONE);
                }
                break;
            case R.id.menu_child1_btn1:
                // Sort rows: the chosen row turns red and shows its check image, and the others
                // turn grey and hide theirs. The panel then closes and the first tab shows the
                // chosen label.
                menuChild1Tv1.setTextColor(Color.parseColor("#ffff3b4d"));
                menuChild1Tv2.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild1Tv3.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild1Tv4.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild1Iv1.setVisibility(View.VISIBLE);
                menuChild1Iv2.setVisibility(View.INVISIBLE);
                menuChild1Iv3.setVisibility(View.INVISIBLE);
                menuChild1Iv4.setVisibility(View.INVISIBLE);
                menuChildLl1.setVisibility(View.GONE);
                menuTv1.setText("智能排序");
                break;
            case R.id.menu_child1_btn2:
                menuChild1Tv1.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild1Tv2.setTextColor(Color.parseColor("#ffff3b4d"));
                menuChild1Tv3.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild1Tv4.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild1Iv1.setVisibility(View.INVISIBLE);
                menuChild1Iv2.setVisibility(View.VISIBLE);
                menuChild1Iv3.setVisibility(View.INVISIBLE);
                menuChild1Iv4.setVisibility(View.INVISIBLE);
                menuChildLl1.setVisibility(View.GONE);
                menuTv1.setText("好评优先");
                break;
            case R.id.menu_child1_btn3:
                menuChild1Tv1.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild1Tv2.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild1Tv3.setTextColor(Color.parseColor("#ffff3b4d"));
                menuChild1Tv4.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild1Iv1.setVisibility(View.INVISIBLE);
                menuChild1Iv2.setVisibility(View.INVISIBLE);
                menuChild1Iv3.setVisibility(View.VISIBLE);
                menuChild1Iv4.setVisibility(View.INVISIBLE);
                menuChildLl1.setVisibility(View.GONE);
                menuTv1.setText("价格升序");
                break;
            case R.id.menu_child1_btn4:
                menuChild1Tv1.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild1Tv2.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild1Tv3.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild1Tv4.setTextColor(Color.parseColor("#ffff3b4d"));
                menuChild1Iv1.setVisibility(View.INVISIBLE);
                menuChild1Iv2.setVisibility(View.INVISIBLE);
                menuChild1Iv3.setVisibility(View.INVISIBLE);
                menuChild1Iv4.setVisibility(View.VISIBLE);
                menuChildLl1.setVisibility(View.GONE);
                menuTv1.setText("价格降序");
                break;
            case R.id.menu_child2_btn1:
                // Range rows set range to the value sent to the server ("3", "5" or "10"). Each
                // one resets to page 0 in replace mode, queries, closes the panel and labels the
                // second tab.
                menuChild2Tv1.setTextColor(Color.parseColor("#ffff3b4d"));
                menuChild2Tv2.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild2Tv3.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild2Iv1.setVisibility(View.VISIBLE);
                menuChild2Iv2.setVisibility(View.INVISIBLE);
                menuChild2Iv3.setVisibility(View.INVISIBLE);
                refreshType = 0;
                index = 0;
                range = "3";
                jiuDian();
                menuChildLl2.setVisibility(View.GONE);
                menuTv2.setText("3公里");
                break;
            case R.id.menu_child2_btn2:
                menuChild2Tv1.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild2Tv2.setTextColor(Color.parseColor("#ffff3b4d"));
                menuChild2Tv3.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild2Iv1.setVisibility(View.INVISIBLE);
                menuChild2Iv2.setVisibility(View.VISIBLE);
                menuChild2Iv3.setVisibility(View.INVISIBLE);
                refreshType = 0;
                index = 0;
                range = "5";
                jiuDian();
                menuChildLl2.setVisibility(View.GONE);
                menuTv2.setText("5公里");
                break;
            case R.id.menu_child2_btn3:
                menuChild2Tv1.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild2Tv2.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild2Tv3.setTextColor(Color.parseColor("#ffff3b4d"));
                menuChild2Iv1.setVisibility(View.INVISIBLE);
                menuChild2Iv2.setVisibility(View.INVISIBLE);
                menuChild2Iv3.setVisibility(View.VISIBLE);
                refreshType = 0;
                index = 0;
                range = "10";
                jiuDian();
                menuChildLl2.setVisibility(View.GONE);
                menuTv2.setText("10公里");
                break;
            case R.id.price_bt1:
                // Level buttons only record hotelLevel ("2" to "5" for buttons 1 to 4) and
                // highlight the choice. The value is sent on the next jiuDian call, for example
                // when show_bt1 applies the price panel.
                priceBt1.setTextColor(Color.parseColor("#ffff3b4d"));
                priceBt2.setTextColor(Color.parseColor("#4a4a4a"));
                priceBt3.setTextColor(Color.parseColor("#4a4a4a"));
                priceBt4.setTextColor(Color.parseColor("#4a4a4a"));
                hotelLevel = "2";
                break;
            case R.id.price_bt2:
                priceBt1.setTextColor(Color.parseColor("#4a4a4a"));
                priceBt2.setTextColor(Color.parseColor("#ffff3b4d"));
                priceBt3.setTextColor(Color.parseColor("#4a4a4a"));
                priceBt4.setTextColor(Color.parseColor("#4a4a4a"));
                hotelLevel = "3";
                break;
            case R.id.price_bt3:
                priceBt1.setTextColor(Color.parseColor("#4a4a4a"));
                priceBt2.setTextColor(Color.parseColor("#4a4a4a"));
                priceBt3.setTextColor(Color.parseColor("#ffff3b4d"));
                priceBt4.setTextColor(Color.parseColor("#4a4a4a"));
                hotelLevel = "4";
                break;
            case R.id.price_bt4:
                priceBt1.setTextColor(Color.parseColor("#4a4a4a"));
                priceBt2.setTextColor(Color.parseColor("#4a4a4a"));
                priceBt3.setTextColor(Color.parseColor("#4a4a4a"));
                priceBt4.setTextColor(Color.parseColor("#ffff3b4d"));
                hotelLevel = "5";
                break;
            case R.id.clear_bt1:
                // Clear empties both price fields and the level choice but sends nothing.
                // startPrice and endPrice keep their old values until show_bt1 copies in the
                // now-empty fields.
                priceEt1.setText("");
                priceEt2.setText("");
                priceBt1.setTextColor(Color.parseColor("#4a4a4a"));
                priceBt2.setTextColor(Color.parseColor("#4a4a4a"));
                priceBt3.setTextColor(Color.parseColor("#4a4a4a"));
                priceBt4.setTextColor(Color.parseColor("#4a4a4a"));
                hotelLevel = "";
                break;
            case R.id.show_bt1:
                // Price text is normalised in this order: a lone "." becomes empty, a trailing "."
                // gets a "0" ("12." becomes "12.0"), and a leading "." gets a "0" (".5" becomes
                // "0.5"). Checking for the lone dot first keeps "." from turning into "0.0".
                if (".".equals(priceEt1.getText().toString())) {
                    priceEt1.setText("");
                }
                if (".".equals(priceEt2.getText().toString())) {
                    priceEt2.setText("");
                }
                if (priceEt1.getText().toString().endsWith(".")) {
                    priceEt1.setText(priceEt1.getText().toString() + "0");
                }
                if (priceEt2.getText().toString().endsWith(".")) {
                    priceEt2.setText(priceEt2.getText().toString() + "0");
                }
                if (priceEt1.getText().toString().startsWith(".")) {
                    priceEt1.setText("0" + priceEt1.getText().toString());
                }
                if (priceEt2.getText().toString().startsWith(".")) {
                    priceEt2.setText("0" + priceEt2.getText().toString());
                }
                // The bounds are compared only when both are filled. Values of 200 and 100, or 100
                // and 100, show a toast and return without querying or closing the panel. If
                // either value cannot be parsed, the exception is printed and the query still goes
                // ahead with the raw text.
                if (!"".equals(priceEt1.getText().toString()) && !"".equals(priceEt2.getText().toString())) {
                    try {
                        if (Double.valueOf(priceEt1.getText().toString()) >= Double.valueOf(priceEt2.getText().toString())) {
                            Toast.makeText(QueryHotelActivity.this, "最低价不能大于或等于最高价！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Each field's text is copied as it stands, so an empty field is sent as an empty
                // string.
                refreshType = 0;
                index = 0;
                startPrice = priceEt1.getText().toString();
                endPrice = priceEt2.getText().toString();
                jiuDian();
                menuChildLl3.setVisibility(View.GONE);
                break;
            case R.id.clear_bt2:
                // Resets every chip flag and repaints every grid cell to the unselected look,
                // reaching the TextView inside each LinearLayout cell. keyWords is emptied, but no
                // query is sent until show_bt2.
                keyWords = "";
                for (int i = 0; i < moreSelect1.length; i++) {
                    moreSelect1[i] = false;
                }
                for (int i = 0; i < moreSelect2.length; i++) {
                    moreSelect2[i] = false;
                }
                for (int i = 0; i < moreSelect3.length; i++) {
                    moreSelect3[i] = false;
                }
                for (int i = 0; i < moreSelect4.length; i++) {
                    moreSelect4[i] = false;
                }
                for (int i = 0; i < moreSelect5.length; i++) {
                    moreSelect5[i] = false;
                }
                int count = gl1.getChildCount();
                for (int i = 0; i < count; i++) {
                    LinearLayout linearLayout = (LinearLayout) gl1.getChildAt(i);
                    TextView textView = (TextView) linearLayout.getChildAt(0);
                    textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    textView.setTextColor(Color.parseColor("#4a4a4a"));
                }
                int count2 = gl2.getChildCount();
                for (int i = 0; i < count2; i++) {
                    LinearLayout linearLayout = (LinearLayout) gl2.getChildAt(i);
                    TextView textView = (TextView) linearLayout.getChildAt(0);
                    textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    textView.setTextColor(Color.parseColor("#4a4a4a"));
                }
                int count3 = gl3.getChildCount();
                for (int i = 0; i < count3; i++) {
                    LinearLayout linearLayout = (LinearLayout) gl3.getChildAt(i);
                    TextView textView = (TextView) linearLayout.getChildAt(0);
                    textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    textView.setTextColor(Color.parseColor("#4a4a4a"));
                }
                int count4 = gl4.getChildCount();
                for (int i = 0; i < count4; i++) {
                    LinearLayout linearLayout = (LinearLayout) gl4.getChildAt(i);
                    TextView textView = (TextView) linearLayout.getChildAt(0);
                    textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    textView.setTextColor(Color.parseColor("#4a4a4a"));
                }
                int count5 = gl5.getChildCount();
                for (int i = 0; i < count5; i++) {
                    LinearLayout linearLayout = (LinearLayout) gl5.getChildAt(i);
                    TextView textView = (TextView) linearLayout.getChildAt(0);
                    textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    textView.setTextColor(Color.parseColor("#4a4a4a"));
                }
                break;
            case R.id.show_bt2:
                // Rebuilds keyWords from the flags in group order: K0001, K0002, K0003, K0004,
                // K0017. The final comma is dropped, so with the second K0001 chip and the first
                // K0017 chip selected, keyWords is those two keywords joined by one comma. jiuDian
                // later merges it with searchKeywords.
                refreshType = 0;
                index = 0;
                keyWords = "";
                for (int i = 0; i < moreSelect1.length; i++) {
                    if (moreSelect1[i]) {
                        keyWords += k0001s[i].getKeyword() + ",";
                    }
                }
                for (int i = 0; i < moreSelect2.length; i++) {
                    if (moreSelect2[i]) {
                        keyWords += k0002s[i].getKeyword() + ",";
                    }
                }
                for (int i = 0; i < moreSelect3.length; i++) {
                    if (moreSelect3[i]) {
                        keyWords += k0003s[i].getKeyword() + ",";
                    }
                }
                for (int i = 0; i < moreSelect4.length; i++) {
                    if (moreSelect4[i]) {
                        keyWords += k0004s[i].getKeyword() + ",";
                    }
                }
                for (int i = 0; i < moreSelect5.length; i++) {
                    if (moreSelect5[i]) {
                        keyWords += k0017s[i].getKeyword() + ",";
                    }
                }
                if (keyWords.endsWith(",")) {
                    keyWords = keyWords.substring(0, keyWords.length() - 1);
                }
                jiuDian();
                menuChildLl4.setVisibility(View.GONE);
                break;
            case R.id.editTextSearch:
                // Opens SearchActivity with extra search = 1 and request code 1. The result is
                // handled in onActivityResult.
                Intent intent = new Intent(QueryHotelActivity.this, SearchActivity.class);
                intent.putExtra("search", 1);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Keyword entries per chip group, set by Reponse and null until then. The flag arrays below
     * start with length 0, so the clear and apply loops in onClick do nothing, and never read
     * these null arrays, before the keywords arrive.
     */
    private TypeBean.Data k0001s[];
    private TypeBean.Data k0002s[];
    private TypeBean.Data k0003s[];
    private TypeBean.Data k0004s[];
    private TypeBean.Data k0017s[];
    //标记是否选中1
    private boolean[] moreSelect1 = new boolean[0];
    //标记是否选中2
    private boolean[] moreSelect2 = new boolean[0];
    //标记是否选中3
    private boolean[] moreSelect3 = new boolean[0];
    //标记是否选中4
    private boolean[] moreSelect4 = new boolean[0];
    //标记是否选中5
    private boolean[] moreSelect5 = new boolean[0];

    /**
     * Handles the SearchActivity result for request code 1 whenever data comes back, whatever the
     * result code. Only the coordinates are applied: the search point replaces showLng and
     * showLat, and the list reloads from page 0. The other extras are only printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                String searchLng = data.getStringExtra("searchLng");
                String searchLat = data.getStringExtra("searchLat");
                String keywordSubType = data.getStringExtra("keywordSubType");
                String keywordType = data.getStringExtra("keywordType");
                String showKeyword = data.getStringExtra("showKeyword");
                String searchKeyword = data.getStringExtra("searchKeyword");
                System.out.println("searchLng : " + searchLng);
                System.out.println("searchLat : " + searchLat);
                System.out.println("keywordSubType : " + keywordSubType);
                System.out.println("keywordType : " + keywordType);
                System.out.println("showKeyword : " + showKeyword);
                System.out.println("searchKeyword : " + searchKeyword);
                // Clearing searchKeywords drops the keyword from the launching intent, so jiuDian
                // sends only the chip keywords from here on.
                searchKeywords = "";
                showLng = searchLng;
                showLat = searchLat;
                refreshType = 0;
                index = 0;
                jiuDian();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind looks up the @BindView fields in the activity's content view, so it
        // finds them only once the layout has been set. Code that reads those fields depends on
        // this binding having run first.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
