/*
 * Shows a paged, filterable result list by posting the current filter fields to a query endpoint,
 * with four drop-down filter panels above the list. initView requests the keyword catalogue, loads
 * the stored location through getPosition and sends the first query through minSu. After that,
 * filter buttons, pull-to-refresh, load-more, the search screen's result and the "flushCity"
 * broadcast each edit the shared filter fields and call minSu again. Replies come back through
 * Reponse, which either builds the two keyword grids or replaces or appends rows in resultData,
 * depending on refreshType. Set refreshType and index before every minSu call, because Reponse
 * reads refreshType only when the reply arrives.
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
import com.example.administrator.pinto365.adapter.QueryStayAdapter;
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

public class QueryStayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Counter sent as "capacity". 0 means no limit and is sent as an empty string; the minus
     * button never takes it below 0.
     */
    private int renShuNum = 0;
    /**
     * Counter sent as "bedNum", with the same 0-means-empty rule as renShuNum.
     */
    private int chuangPuNum = 0;
    /**
     * One selection flag per K0002 keyword, indexed by the id Reponse gives each grid TextView. It
     * stays empty until the catalogue reply arrives, so loops over it do nothing before then.
     */
    private boolean[] moreSelect2 = new boolean[0];
    /**
     * One selection flag per K0005 keyword, indexed the same way as moreSelect2 but for the second
     * grid.
     */
    private boolean[] moreSelect5 = new boolean[0];
    private QueryStayAdapter adapter;
    /**
     * Last page reply parsed from the homestay query, kept after Reponse handles it.
     */
    private SpellStayTuiJianBean response;
    /**
     * The same list instance is handed to the adapter, so Reponse changes it in place with clear
     * and addAll. The item-click handler also reads it by row position.
     */
    private List<SpellStayTuiJianBean.ResultDataBean.PageDataBean> resultData = new ArrayList<>();
    /**
     * Screen width in pixels, used to size each keyword grid cell to a quarter of the screen.
     */
    private int screenWidth;
    /**
     * Set to "1" through "4" by the four huxing buttons and sent as "roomNum"; empty means unset.
     */
    private String huXing = "";
    /**
     * Holds the text of whichever chu_zu option was tapped last. minSu places it after
     * searchKeywords in the combined keyword string.
     */
    private String chuZu = "";
    /**
     * 0 makes Reponse replace the list with the reply's page; 1 makes it append the page.
     */
    private int refreshType = 0;
    /**
     * Page number sent as "currentPage". Every new filter or refresh resets it to 0, and load-more
     * increments it.
     */
    private int index = 0;
    /**
     * Set to "3", "5" or "10" by the distance options and sent as "range"; empty until one is
     * chosen.
     */
    private String range = "";
    /**
     * Lower and upper price bounds, copied from the two price inputs only when show_bt1 is
     * pressed.
     */
    private String startPrice = "";
    private String endPrice = "";
    /**
     * Comma-joined texts of the selected grid keywords, rebuilt each time show_bt2 is pressed.
     */
    private String keyWords = "";
    /**
     * Coordinates sent with each query. They come from stored preferences, from the fallback
     * values in getPosition, or from the search screen's result.
     */
    private String showLng = "";
    private String showLat = "";
    /**
     * Area code sent as "cityAreaCode", set only by getPosition.
     */
    private String cityAreaCode = "";
    /**
     * Keyword passed in by the launching intent. It leads the combined keyword string, and a
     * search result clears it.
     */
    private String searchKeywords = "";
    /**
     * Keyword entries for the two grids, in the order the grids were built, so grid index i
     * matches entry i.
     */
    private TypeBean.Data[] k0002Types;
    private TypeBean.Data[] k0005Types;
    /**
     * The receiver is created and registered in initView and unregistered in onDestroy.
     */
    private IntentFilter flushFilter;
    private BroadcastReceiver flushReceiver;
    /**
     * Views from here down are injected by ButterKnife.bind(this) in onCreate.
     */
    @BindView(R.id.leftButton)
    ImageButton leftButton;
    /**
     * List whose rows come from adapter over resultData.
     */
    @BindView(R.id.spellstaylv)
    ListView spellstaylv;
    @BindView(R.id.menu_tv1)
    TextView menuTv1;
    /**
     * menuChildLl1 to menuChildLl4 are the four drop-down panels. The menu_tv handlers keep at
     * most one of them visible.
     */
    @BindView(R.id.menu_child_ll1)
    LinearLayout menuChildLl1;
    @BindView(R.id.menu_tv2)
    TextView menuTv2;
    @BindView(R.id.menu_child_ll2)
    LinearLayout menuChildLl2;
    @BindView(R.id.menu_tv3)
    TextView menuTv3;
    @BindView(R.id.menu_child_ll3)
    LinearLayout menuChildLl3;
    @BindView(R.id.menu_tv4)
    TextView menuTv4;
    @BindView(R.id.menu_child_ll4)
    LinearLayout menuChildLl4;
    /**
     * The four options of the first panel, each with a text and a check image that onClick
     * highlights one at a time.
     */
    @BindView(R.id.menu_child1_btn1)
    RelativeLayout menuChild1Btn1;
    @BindView(R.id.menu_child1_btn2)
    RelativeLayout menuChild1Btn2;
    @BindView(R.id.menu_child1_btn3)
    RelativeLayout menuChild1Btn3;
    @BindView(R.id.menu_child1_btn4)
    RelativeLayout menuChild1Btn4;
    @BindView(R.id.menu_child1_tv1)
    TextView menuChild1Tv1;
    @BindView(R.id.menu_child1_tv2)
    TextView menuChild1Tv2;
    @BindView(R.id.menu_child1_tv3)
    TextView menuChild1Tv3;
    @BindView(R.id.menu_child1_tv4)
    TextView menuChild1Tv4;
    @BindView(R.id.menu_child1_iv1)
    ImageView menuChild1Iv1;
    @BindView(R.id.menu_child1_iv2)
    ImageView menuChild1Iv2;
    @BindView(R.id.menu_child1_iv3)
    ImageView menuChild1Iv3;
    @BindView(R.id.menu_child1_iv4)
    ImageView menuChild1Iv4;
    /**
     * The three distance options of the second panel. Choosing one sends a new query right away.
     */
    @BindView(R.id.menu_child2_btn1)
    RelativeLayout menuChild2Btn1;
    @BindView(R.id.menu_child2_tv1)
    TextView menuChild2Tv1;
    @BindView(R.id.menu_child2_iv1)
    ImageView menuChild2Iv1;
    @BindView(R.id.menu_child2_btn2)
    RelativeLayout menuChild2Btn2;
    @BindView(R.id.menu_child2_tv2)
    TextView menuChild2Tv2;
    @BindView(R.id.menu_child2_iv2)
    ImageView menuChild2Iv2;
    @BindView(R.id.menu_child2_btn3)
    RelativeLayout menuChild2Btn3;
    @BindView(R.id.menu_child2_tv3)
    TextView menuChild2Tv3;
    @BindView(R.id.menu_child2_iv3)
    ImageView menuChild2Iv3;
    /**
     * Clear and confirm buttons of the price panel, which work on priceEt1 and priceEt2.
     */
    @BindView(R.id.clear_bt1)
    Button clearBt1;
    @BindView(R.id.show_bt1)
    Button showBt1;
    @BindView(R.id.price_et1)
    EditText priceEt1;
    @BindView(R.id.price_et2)
    EditText priceEt2;
    /**
     * Clear and confirm buttons of the fourth panel, which holds the huxing, chu_zu, counter and
     * keyword-grid selections.
     */
    @BindView(R.id.clear_bt2)
    Button clearBt2;
    @BindView(R.id.show_bt2)
    Button showBt2;
    /**
     * Grids that Reponse fills with one cell per K0002 and K0005 keyword.
     */
    @BindView(R.id.gl1)
    GridLayout gl1;
    @BindView(R.id.gl2)
    GridLayout gl2;
    @BindView(R.id.huxing_btn1)
    TextView huxingBtn1;
    @BindView(R.id.huxing_btn2)
    TextView huxingBtn2;
    @BindView(R.id.huxing_btn3)
    TextView huxingBtn3;
    @BindView(R.id.huxing_btn4)
    TextView huxingBtn4;
    @BindView(R.id.chu_zu_btn1)
    TextView chuZuBtn1;
    @BindView(R.id.chu_zu_btn2)
    TextView chuZuBtn2;
    /**
     * Minus button, value label and plus button for renShuNum; the three views below do the same
     * for chuangPuNum.
     */
    @BindView(R.id.ren_shu_jian_btn)
    TextView renShuJianBtn;
    @BindView(R.id.ren_shu_tv)
    TextView renShuTv;
    @BindView(R.id.ren_shu_jia_btn)
    TextView renShuJiaBtn;
    @BindView(R.id.chuang_pu_shu_jian_btn)
    TextView chuangPuShuJianBtn;
    @BindView(R.id.chuang_pu_shu_tv)
    TextView chuangPuShuTv;
    @BindView(R.id.chuang_pu_shu_jia_btn)
    TextView chuangPuShuJiaBtn;
    /**
     * Supplies the pull-to-refresh and load-more gestures wired in initView.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.message)
    ImageView message;
    /**
     * Tapping it opens SearchActivity for a result handled in onActivityResult.
     */
    @BindView(R.id.editTextSearch)
    TextView editTextSearch;
    /**
     * Label that getPosition fills with the stored city name; tapping it opens CityActivity.
     */
    @BindView(R.id.city)
    TextView city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Layout resource for this screen, handed to BaseActivity.
     */
    @Override
    public int getLayout() {
        return R.layout.query_stay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // May be null if the launching intent did not carry this extra.
        searchKeywords = getIntent().getStringExtra("searchKeywords");
        // One request fetches both keyword types, K0002 and K0005. Its reply is handled in Reponse
        // under the "aipinto/querySysKeyword" action.
        UtilsModel utilsModel = new UtilsModel();
        Params p = new Params();
        p.put("keyword", "");
        p.put("parentKey", "");
        p.put("keywordType", "K0002,K0005");
        utilsModel.doPost("http://203.0.113.10/aipinto/querySysKeyword", p, "aipinto/querySysKeyword", null, this);
        // getPosition must run before minSu, because minSu sends showLng, showLat and
        // cityAreaCode.
        getPosition();
        minSu();
        // Every tappable view shares this activity as its listener, and onClick tells them apart
        // by view id.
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

        clearBt1.setOnClickListener(this);
        showBt1.setOnClickListener(this);

        clearBt2.setOnClickListener(this);
        showBt2.setOnClickListener(this);

        huxingBtn1.setOnClickListener(this);
        huxingBtn2.setOnClickListener(this);
        huxingBtn3.setOnClickListener(this);
        huxingBtn4.setOnClickListener(this);

        chuZuBtn1.setOnClickListener(this);
        chuZuBtn2.setOnClickListener(this);

        renShuJianBtn.setOnClickListener(this);
        renShuJiaBtn.setOnClickListener(this);

        chuangPuShuJianBtn.setOnClickListener(this);
        chuangPuShuJiaBtn.setOnClickListener(this);

        editTextSearch.setOnClickListener(this);
        city.setOnClickListener(this);

        // Each panel consumes every touch, so touches that land on an open panel are not passed on
        // to views beneath it.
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

        screenWidth = Utils.getDisplayMetrics(this).widthPixels;
        List<TextView> textViewList = new ArrayList<>();

        // The adapter keeps a reference to resultData, so later clear and addAll calls followed by
        // notifyDataSetChanged update the list in place.
        adapter = new QueryStayAdapter(this, resultData);
        spellstaylv.setAdapter(adapter);
        // The tapped row i indexes resultData directly. The detail page address combines the
        // member code, that row's code and the startTime and endTime extras of the launching
        // intent; the distance parameter is left empty.
        spellstaylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(QueryStayActivity.this, H5Activity.class);
                intent.putExtra("type", 5);
                intent.putExtra("url", "http://203.0.113.10/aipinto/homeStay?memberCode=" + userInfo.getMemberCode() + "&productCode=" + resultData.get(i).getCode() + "&sourceType=3002&inDatetime=" + getIntent().getStringExtra("startTime") + "&outDatetime=" + getIntent().getStringExtra("endTime") + "&distance=");
                intent.putExtra("productType", "3002");
                intent.putExtra("productCode", resultData.get(i).getCode());
                startActivity(intent);
            }
        });

        // Pull-to-refresh starts again from page 0 in replace mode.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refreshType = 0;
                index = 0;
                minSu();
                refreshLayout.finishRefresh();
            }
        });

        // Load-more asks for the next page in append mode. For example, after the first page
        // (index 0), the first load-more sends currentPage "1" and adds its rows under the
        // existing ones.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                refreshType = 1;
                index++;
                minSu();
                refreshLayout.finishLoadMore();
            }
        });


        // On the "flushCity" broadcast it re-reads the stored location and reloads from page 0, so
        // the list follows a changed city.
        flushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshType = 0;
                index = 0;
                getPosition();
                minSu();
            }
        };
        flushFilter = new IntentFilter("flushCity");
        registerReceiver(flushReceiver, flushFilter);
    }


    /**
     * Loads the query location and city label. If a stored "adCode" is non-empty, it uses the
     * stored code, coordinates and city name. Otherwise it falls back to fixed coordinates and
     * code, and labels the city as not located.
     */
    public void getPosition() {
        if (!"".equals(Utils.spGet(QueryStayActivity.this).getString("adCode", ""))) {
            cityAreaCode = Utils.spGet(QueryStayActivity.this).getString("adCode", "");

            // reduce the area code to its city level
            if (StringUtils.isNotBlank("00")) {
                // replace(4, 6, "00") overwrites the characters at positions 4 and 5, so "110105"
                // becomes "110100". For a 4- or 5-character code the end is clamped and "00"
                // replaces the tail, so "11010" becomes "110100". A code shorter than 4 characters
                // makes replace throw.
                StringBuilder sb = new StringBuilder(cityAreaCode);
                cityAreaCode = sb.replace(4, 6, "00").toString();
            }

            // Coordinates stay in the string form they were stored in and are sent unchanged by
            // minSu.
            showLat = Utils.spGet(QueryStayActivity.this).getString("latitude", "");
            showLng = Utils.spGet(QueryStayActivity.this).getString("longitude", "");
            String cityName = Utils.spGet(QueryStayActivity.this).getString("cityName", "");
            // In both branches the label shows cityName without a trailing 市; a name without that
            // character is shown as is, and an empty name leaves the label empty.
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
            // Fixed fallback used when no area code is stored. It also writes the static
            // selectBdCode and selectAdCode fields of SearchActivity.
            cityAreaCode = "320500";
            showLat = "31.303564074441766";
            showLng = "120.59241222959322";
            city.setText("未定位");
            SearchActivity.selectBdCode = "224";
            SearchActivity.selectAdCode = cityAreaCode;
        }
        // Prints the location values in use.
        System.out.println("=========================================latitude " + showLat);
        System.out.println("=========================================longitude " + showLng);
        System.out.println("=========================================citycode " + cityAreaCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards against the receiver never having been created in initView.
        if (null != flushReceiver) {
            unregisterReceiver(flushReceiver);
        }
    }

    /**
     * Builds the query from the current filter fields and posts it. Reponse handles the reply
     * under the "aipinto/queryHomestays3" action, using refreshType as it stands at that moment.
     */
    public void minSu() {
        UtilsModel utilsModel = new UtilsModel();
        Params p = new Params();
        // The stay dates are read from the launching intent on every call, so they cannot change
        // within this screen.
        p.put("startTime", getIntent().getStringExtra("startTime"));
        p.put("endTime", getIntent().getStringExtra("endTime"));
        // Pages are 10 rows each, and currentPage is the zero-based index.
        p.put("currentPage", index + "");
        p.put("pageSize", "10");
        p.put("showLng", showLng);
        p.put("showLat", showLat);
        p.put("cityAreaCode", cityAreaCode);
        p.put("startPrice", startPrice);
        p.put("endPrice", endPrice);
        p.put("range", range);
        p.put("roomNum", huXing);
        // A counter of 0 is sent as an empty string, so the server gets no capacity or bed filter.
        p.put("capacity", (renShuNum == 0) ? "" : renShuNum + "");
        p.put("bedNum", (chuangPuNum == 0) ? "" : chuangPuNum + "");


        // Joins searchKeywords, chuZu and keyWords with commas, skips the first two when empty and
        // drops one trailing comma. For example, an empty searchKeywords, chuZu set to 整套 and
        // keyWords "A,B" give "整套,A,B", while only chuZu set gives "整套," trimmed to "整套".
        String kw = "";
        if (!"".equals(searchKeywords)) {
            kw = kw + searchKeywords + ",";
        }

        if (!"".equals(chuZu)) {
            kw = kw + chuZu + ",";
        }
        kw = kw + keyWords;
        if (kw.endsWith(",")) {
            kw = kw.substring(0, kw.length() - 1);
        }

        p.put("searchKeywords", kw);

        System.out.println("kw : " + kw);
        utilsModel.doPost("http://203.0.113.10/aipinto/queryHomestays", p, "aipinto/queryHomestays3", null, this);

    }


    /**
     * Handles server replies by action name: the keyword catalogue builds the two selection grids,
     * and the homestay query fills or extends the list. A failed message (isSucess false) is
     * ignored.
     */
    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().equals("aipinto/querySysKeyword")) {
            if (msg.isSucess()) {
                try {
                    System.out.println(msg.getMsg());
                    TypeBean typeBean = gson.fromJson(msg.getMsg(), TypeBean.class);
                    System.out.println(typeBean);
                    // Only result code "0000" is treated as success; any other code leaves the
                    // grids empty.
                    if (null != typeBean && "0000".equals(typeBean.getResultCode())) {
                        Map<String, TypeBean.Data[]> map = typeBean.getResultData();
                        // K0002 keywords, four per grid row
                        k0002Types = map.get("K0002");
                        // If the map has no "K0002" entry, reading length throws, and the catch
                        // below ends the whole build, leaving both grids empty.
                        moreSelect2 = new boolean[k0002Types.length];
                        // Number of rows is the keyword count divided by 4, rounded up. For
                        // example, 10 keywords give 2 full rows plus 1 more, and the break below
                        // stops the last row after 2 cells.
                        int count = (k0002Types.length % 4 == 0) ? k0002Types.length / 4 : k0002Types.length / 4 + 1;
                        int k0002Index = 0;
                        for (int i = 0; i < count; i++) {
                            for (int j = 0; j < 4; j++) {
                                LinearLayout ll = new LinearLayout(this);
                                ll.setBackgroundColor(Color.parseColor("#ffffff"));

                                // Each cell sits at row i, column j. Its width is a quarter of the
                                // screen minus 10 pixels for the 5-pixel side margins, so a
                                // 1080-pixel screen gives 260-pixel cells.
                                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(i), GridLayout.spec(j));
                                layoutParams.setMargins(5, 0, 5, 0);
                                layoutParams.width = (screenWidth / 4 - 10);
                                layoutParams.height = 140;
                                gl1.addView(ll, layoutParams);

                                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                layoutParams1.setMargins(5, 15, 5, 15);
                                TextView textView = new TextView(this);
                                // The view id is the keyword's index, so the click handler and
                                // show_bt2 can map the view back to moreSelect2 and k0002Types.
                                textView.setId(k0002Index);
                                textView.setText(k0002Types[k0002Index].getKeyword());
                                textView.setGravity(Gravity.CENTER);
                                textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Tapping toggles the flag: a selected cell turns red with
                                        // white text, and an unselected one goes back to grey with
                                        // dark text.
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
                                ll.addView(textView, layoutParams1);
                                k0002Index++;
                                // This break only leaves the inner loop; the row count computed
                                // above ensures the outer loop ends at the same point.
                                if (k0002Index >= k0002Types.length) {
                                    break;
                                }
                            }
                        }

                        // K0005 keywords, four per grid row
                        k0005Types = map.get("K0005");
                        // Builds the K0005 grid in gl2 in the same way as the K0002 grid, using
                        // moreSelect5 for its flags.
                        moreSelect5 = new boolean[k0005Types.length];
                        int count2 = (k0005Types.length % 4 == 0) ? k0005Types.length / 4 : k0005Types.length / 4 + 1;
                        int k0005Index = 0;
                        for (int i = 0; i < count2; i++) {
                            for (int j = 0; j < 4; j++) {
                                LinearLayout ll = new LinearLayout(this);
                                ll.setBackgroundColor(Color.parseColor("#ffffff"));

                                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(i), GridLayout.spec(j));
                                layoutParams.setMargins(5, 0, 5, 0);
                                layoutParams.width = (screenWidth / 4 - 10);
                                layoutParams.height = 140;
                                gl2.addView(ll, layoutParams);

                                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                layoutParams1.setMargins(5, 15, 5, 15);
                                TextView textView = new TextView(this);
                                textView.setId(k0005Index);
                                textView.setText(k0005Types[k0005Index].getKeyword());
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
                                ll.addView(textView, layoutParams1);
                                k0005Index++;
                                if (k0005Index >= k0005Types.length) {
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parsing or layout error stops grid building at that point and prints a
                    // message; cells added so far stay in place.
                    System.out.println("获取系统关键列表失败");
                }
            }
        } else if (msg.getAction().equals("aipinto/queryHomestays3")) {
            // Logs the raw page reply before parsing.
            Log.e("Const.QUERYHOMESTAYS_3", msg.getMsg());
            if (msg.isSucess()) {
                try {
                    System.out.println(msg.getMsg());
                    response = gson.fromJson(msg.getMsg(), SpellStayTuiJianBean.class);
                    if (null != response) {
                        if ("0000".equals(response.getResultCode())) {
                            // In replace mode (refreshType 0) the old rows are cleared before the
                            // new page is added. In append mode (refreshType 1) the page goes
                            // after the existing rows.
                            if (refreshType == 0) {
                                resultData.clear();
                                adapter.notifyDataSetChanged();
                                resultData.addAll(response.getResultData().getPageData());
                            } else if (refreshType == 1) {
                                resultData.addAll(response.getResultData().getPageData());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-"0000" result prints its description and leaves the list
                            // unchanged.
                            System.out.println(response.getResultDesc());
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                }
            }
        }
    }

    /**
     * Routes every tap registered in initView by view id and updates the filter fields. Only the
     * distance options, the two confirm buttons and the list gestures send a query; the other
     * selections are stored and take effect on the next query.
     */
    @Override
    public void onClick(View view) {
        // Two arrow images for the tab headers. img_up is given img_down's size so that both
        // arrows share the same bounds.
        Drawable img_down = getResources().getDrawable(
                R.mipmap.xl);
        img_down.setBounds(0, 0, img_down.getMinimumWidth(),
                img_down.getMinimumHeight());

        Drawable img_up = getResources().getDrawable(
                R.mipmap.xll);
        img_up.setBounds(0, 0, img_down.getMinimumWidth(),
                img_down.getMinimumHeight());

        switch (view.getId()) {
            // A tab header opens its panel if it is hidden, closes the other three, turns itself
            // red and shows img_down while the others show img_up. If its panel is already open,
            // it only hides it and leaves the colours and arrows unchanged.
            case R.id.menu_tv1:
                if (menuChildLl1.getVisibility() == View.GONE) {
                    menuChildLl1.setVisibility(View.VISIBLE);
                    menuChildLl2.setVisibility(View.GONE);
                    menuChildLl3.setVisibility(View.GONE);
                    menuChildLl4.setVisibility(View.GONE);

                    menuTv1.setTextColor(Color.parseColor("#ff3b4d"));
                    menuTv2.setTextColor(Color.parseColor("#000000"));
                    menuTv3.setTextColor(Color.parseColor("#000000"));
                    menuTv4.setTextColor(Color.parseColor("#000000"));

                    menuTv1.setCompoundDrawables(null, null, img_down, null);
                    menuTv2.setCompoundDrawables(null, null, img_up, null);
                    menuTv3.setCompoundDrawables(null, null, img_up, null);
                    menuTv4.setCompoundDrawables(null, null, img_up, null);

                } else {
                    menuChildLl1.setVisibility(View.GONE);
                }

                break;
            case R.id.menu_tv2:
                if (menuChildLl2.getVisibility() == View.GONE) {
                    menuChildLl1.setVisibility(View.GONE);
                    menuChildLl2.setVisibility(View.VISIBLE);
                    menuChildLl3.setVisibility(View.GONE);
                    menuChildLl4.setVisibility(View.GONE);

                    menuTv1.setTextColor(Color.parseColor("#000000"));
                    menuTv2.setTextColor(Color.parseColor("#ff3b4d"));
                    menuTv3.setTextColor(Color.parseColor("#000000"));
                    menuTv4.setTextColor(Color.parseColor("#000000"));

                    menuTv1.setCompoundDrawables(null, null, img_up, null);
                    menuTv2.setCompoundDrawables(null, null, img_down, null);
                    menuTv3.setCompoundDrawables(null, null, img_up, null);
                    menuTv4.setCompoundDrawables(null, null, img_up, null);
                } else {
                    menuChildLl2.setVisibility(View.GONE);
                }

                break;
            case R.id.menu_tv3:
                if (menuChildLl3.getVisibility() == View.GONE) {
                    menuChildLl1.setVisibility(View.GONE);
                    menuChildLl2.setVisibility(View.GONE);
                    menuChildLl3.setVisibility(View.VISIBLE);
                    menuChildLl4.setVisibility(View.GONE);

                    menuTv1.setTextColor(Color.parseColor("#000000"));
                    menuTv2.setTextColor(Color.parseColor("#000000"));
                    menuTv3.setTextColor(Color.parseColor("#ff3b4d"));
                    menuTv4.setTextColor(Color.parseColor("#000000"));

                    menuTv1.setCompoundDrawables(null, null, img_up, null);
                    menuTv2.setCompoundDrawables(null, null, img_up, null);
                    menuTv3.setCompoundDrawables(null, null, img_down, null);
                    menuTv4.setCompoundDrawables(null, null, img_up, null);
                } else {
                    menuChildLl3.setVisibility(View.GONE);
                }

                break;
            case R.id.menu_tv4:
                if (menuChildLl4.getVisibility() == View.GONE) {
                    menuChildLl1.setVisibility(View.GONE);
                    menuChildLl2.setVisibility(View.GONE);
                    menuChildLl3.setVisibility(View.GONE);
                    menuChildLl4.setVisibility(View.VISIBLE);

                    menuTv1.setTextColor(Color.parseColor("#000000"));
                    menuTv2.setTextColor(Color.parseColor("#000000"));
                    menuTv3.setTextColor(Color.parseColor("#000000"));
                    menuTv4.setTextColor(Color.parseColor("#ff3b4d"));

                    menuTv1.setCompoundDrawables(null, null, img_up, null);
                    menuTv2.setCompoundDrawables(null, null, img_up, null);
                    menuTv3.setCompoundDrawables(null, null, img_up, null);
                    menuTv4.setCompoundDrawables(null, null, img_down, null);
                } else {
                    menuChildLl4.setVisibility(View.GONE);
                }

                break;
            // Sort option: highlights the chosen entry and its check image, closes the panel and
            // shows the chosen label on the first tab.
            case R.id.menu_child1_btn1:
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
            // Distance option: stores range "3", resets to page 0 in replace mode, queries, then
            // closes the panel and labels the tab; the next two cases do the same with "5" and
            // "10".
            case R.id.menu_child2_btn1:
                menuChild2Tv1.setTextColor(Color.parseColor("#ffff3b4d"));
                menuChild2Tv2.setTextColor(Color.parseColor("#4a4a4a"));
                menuChild2Tv3.setTextColor(Color.parseColor("#4a4a4a"));

                menuChild2Iv1.setVisibility(View.VISIBLE);
                menuChild2Iv2.setVisibility(View.INVISIBLE);
                menuChild2Iv3.setVisibility(View.INVISIBLE);
                refreshType = 0;
                index = 0;
                range = "3";
                minSu();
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
                minSu();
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
                minSu();
                menuChildLl2.setVisibility(View.GONE);
                menuTv2.setText("10公里");
                break;
            // Only empties the two inputs. startPrice and endPrice keep their previous values
            // until show_bt1 is pressed.
            case R.id.clear_bt1:
                priceEt1.setText("");
                priceEt2.setText("");
                break;
            case R.id.show_bt1:

                // The inputs are normalised in this order: a lone "." becomes empty, then a
                // trailing "." gets a "0" added, then a leading "." gets a "0" put in front. So
                // ".5" becomes "0.5" and "12." becomes "12.0". Clearing the lone dot first keeps
                // it from turning into "0.0".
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


                // The bounds are compared only when both are filled. Equal bounds or a minimum
                // above the maximum (for example 100 and 100) show a toast and return without
                // querying or closing the panel. A parse failure prints the stack trace and the
                // raw text is used anyway.
                if (!"".equals(priceEt1.getText().toString()) && !"".equals(priceEt2.getText().toString())) {
                    try {
                        if (Double.valueOf(priceEt1.getText().toString()) >= Double.valueOf(priceEt2.getText().toString())) {
                            Toast.makeText(this, "最低价不能大于或等于最高价！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                refreshType = 0;
                index = 0;
                startPrice = priceEt1.getText().toString();
                endPrice = priceEt2.getText().toString();
                minSu();
                menuChildLl3.setVisibility(View.GONE);
                break;
            // Resets every selection in the fourth panel, its stored fields and the highlight of
            // every grid cell. No query is sent until show_bt2 is pressed.
            case R.id.clear_bt2:
                huxingBtn1.setBackgroundResource(R.mipmap.bbg);
                huxingBtn2.setBackgroundResource(R.mipmap.bbg);
                huxingBtn3.setBackgroundResource(R.mipmap.bbg);
                huxingBtn4.setBackgroundResource(R.mipmap.bbg);

                huxingBtn1.setTextColor(Color.parseColor("#4a4a4a"));
                huxingBtn2.setTextColor(Color.parseColor("#4a4a4a"));
                huxingBtn3.setTextColor(Color.parseColor("#4a4a4a"));
                huxingBtn4.setTextColor(Color.parseColor("#4a4a4a"));

                chuZuBtn1.setBackgroundResource(R.mipmap.zt);
                chuZuBtn2.setBackgroundResource(R.mipmap.dl);

                keyWords = "";
                huXing = "";
                chuZu = "";
                renShuNum = 0;
                chuangPuNum = 0;

                renShuTv.setText("不限");
                chuangPuShuTv.setText("不限");

                for (int i = 0; i < moreSelect5.length; i++) {
                    moreSelect5[i] = false;
                }

                for (int i = 0; i < moreSelect2.length; i++) {
                    moreSelect2[i] = false;
                }

                // Each grid child is a LinearLayout cell holding its TextView at index 0, as
                // Reponse builds them; these casts depend on that structure.
                int childCount = gl1.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    LinearLayout linearLayout = (LinearLayout) gl1.getChildAt(i);

                    TextView textView = (TextView) linearLayout.getChildAt(0);

                    textView.setBackgroundColor(Color.parseColor("#f5f5f5"));

                    textView.setTextColor(Color.parseColor("#4a4a4a"));
                }

                int childCount2 = gl2.getChildCount();

                for (int i = 0; i < childCount2; i++) {
                    LinearLayout linearLayout = (LinearLayout) gl2.getChildAt(i);

                    TextView textView = (TextView) linearLayout.getChildAt(0);

                    textView.setBackgroundColor(Color.parseColor("#f5f5f5"));

                    textView.setTextColor(Color.parseColor("#4a4a4a"));
                }
                break;
            // Rebuilds keyWords from the selected flags in index order, K0002 entries before K0005
            // entries, then queries from page 0. For example, K0002 entries 0 and 2 with texts "A"
            // and "C" selected and nothing else give "A,C". huXing, chuZu and the counters were
            // already stored by their own buttons.
            case R.id.show_bt2:
                refreshType = 0;
                index = 0;
                keyWords = "";


                for (int i = 0; i < moreSelect2.length; i++) {
                    if (moreSelect2[i]) {
                        keyWords = keyWords + k0002Types[i].getKeyword() + ",";
                    }
                }

                for (int i = 0; i < moreSelect5.length; i++) {
                    if (moreSelect5[i]) {
                        keyWords = keyWords + k0005Types[i].getKeyword() + ",";
                    }
                }
                if (keyWords.endsWith(",")) {
                    keyWords = keyWords.substring(0, keyWords.length() - 1);
                }
                minSu();
                menuChildLl4.setVisibility(View.GONE);
                break;
            // Single-choice room button: highlights this one, resets the other three and stores
            // "1"; the next three cases store "2", "3" and "4".
            case R.id.huxing_btn1:
                huxingBtn1.setBackgroundResource(R.mipmap.bbbg);
                huxingBtn2.setBackgroundResource(R.mipmap.bbg);
                huxingBtn3.setBackgroundResource(R.mipmap.bbg);
                huxingBtn4.setBackgroundResource(R.mipmap.bbg);

                huxingBtn1.setTextColor(Color.parseColor("#ffffff"));
                huxingBtn2.setTextColor(Color.parseColor("#4a4a4a"));
                huxingBtn3.setTextColor(Color.parseColor("#4a4a4a"));
                huxingBtn4.setTextColor(Color.parseColor("#4a4a4a"));
                huXing = "1";
                break;
            case R.id.huxing_btn2:
                huxingBtn1.setBackgroundResource(R.mipmap.bbg);
                huxingBtn2.setBackgroundResource(R.mipmap.bbbg);
                huxingBtn3.setBackgroundResource(R.mipmap.bbg);
                huxingBtn4.setBackgroundResource(R.mipmap.bbg);

                huxingBtn1.setTextColor(Color.parseColor("#4a4a4a"));
                huxingBtn2.setTextColor(Color.parseColor("#ffffff"));
                huxingBtn3.setTextColor(Color.parseColor("#4a4a4a"));
                huxingBtn4.setTextColor(Color.parseColor("#4a4a4a"));
                huXing = "2";
                break;
            case R.id.huxing_btn3:
                huxingBtn1.setBackgroundResource(R.mipmap.bbg);
                huxingBtn2.setBackgroundResource(R.mipmap.bbg);
                huxingBtn3.setBackgroundResource(R.mipmap.bbbg);
                huxingBtn4.setBackgroundResource(R.mipmap.bbg);

                huxingBtn1.setTextColor(Color.parseColor("#4a4a4a"));
                huxingBtn2.setTextColor(Color.parseColor("#4a4a4a"));
                huxingBtn3.setTextColor(Color.parseColor("#ffffff"));
                huxingBtn4.setTextColor(Color.parseColor("#4a4a4a"));
                huXing = "3";
                break;
            case R.id.huxing_btn4:
                huxingBtn1.setBackgroundResource(R.mipmap.bbg);
                huxingBtn2.setBackgroundResource(R.mipmap.bbg);
                huxingBtn3.setBackgroundResource(R.mipmap.bbg);
                huxingBtn4.setBackgroundResource(R.mipmap.bbbg);

                huxingBtn1.setTextColor(Color.parseColor("#4a4a4a"));
                huxingBtn2.setTextColor(Color.parseColor("#4a4a4a"));
                huxingBtn3.setTextColor(Color.parseColor("#4a4a4a"));
                huxingBtn4.setTextColor(Color.parseColor("#ffffff"));
                huXing = "4";
                break;
            // The two chu_zu options swap highlights and store the tapped option's text. Only
            // clear_bt2 returns chuZu to empty.
            case R.id.chu_zu_btn1:
                chuZuBtn1.setBackgroundResource(R.mipmap.zthover);
                chuZuBtn2.setBackgroundResource(R.mipmap.dl);
                chuZu = "整套";
                break;
            case R.id.chu_zu_btn2:
                chuZuBtn1.setBackgroundResource(R.mipmap.zt);
                chuZuBtn2.setBackgroundResource(R.mipmap.dlhover);
                chuZu = "独立房间";
                break;
            // Above 1 the counter is decremented; at 1 or 0 it becomes 0 and the label shows 不限.
            // For example, 2 goes to 1, and 1 goes to 0 with the 不限 label.
            case R.id.ren_shu_jian_btn:
                if (renShuNum - 1 > 0) {
                    renShuNum -= 1;
                    renShuTv.setText(renShuNum + "");
                } else if (renShuNum <= 1) {
                    renShuNum = 0;
                    renShuTv.setText("不限");
                }
                break;
            // The plus button has no upper bound.
            case R.id.ren_shu_jia_btn:
                renShuNum += 1;
                renShuTv.setText(renShuNum + "");

                break;
            case R.id.chuang_pu_shu_jian_btn:
                if (chuangPuNum - 1 > 0) {
                    chuangPuNum -= 1;
                    chuangPuShuTv.setText(chuangPuNum + "");
                } else if (chuangPuNum <= 1) {
                    chuangPuNum = 0;
                    chuangPuShuTv.setText("不限");
                }
                break;
            case R.id.chuang_pu_shu_jia_btn:
                chuangPuNum += 1;
                chuangPuShuTv.setText(chuangPuNum + "");

                break;
            // Request code 2 is the one onActivityResult checks for.
            case R.id.editTextSearch:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("search", 2);
                startActivityForResult(intent, 2);
                break;
            case R.id.city:
                startActivity(new Intent(this, CityActivity.class));
                break;
            case R.id.leftButton:
                finish();
                break;
        }

    }


    /**
     * For a search result (request code 2 with data), it takes the returned coordinates as the
     * query location, clears searchKeywords and reloads from page 0. The other returned extras are
     * only printed, and cityAreaCode is kept.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (null != data) {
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

                searchKeywords = "";

                // If the result lacks these extras, the coordinates become null.
                showLng = searchLng;
                showLat = searchLat;

                refreshType = 0;
                index = 0;
                minSu();

            }
        }
    }
}
