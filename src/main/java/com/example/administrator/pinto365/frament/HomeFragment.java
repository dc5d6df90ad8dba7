/*
 * Drives the home screen: a header holding the city label, banner, shortcut grid and category
 * links sits above one of two paged lists, hotels or homestays, chosen by a tab. Requests go out
 * through UtilsModel.doPost with an action tag, and the replies come back into Reponse, which
 * parses them and either replaces or appends to lvDatas1 or lvDatas2 according to refreshType.
 * Pull-to-refresh, load-more, tab switches and the flushCity broadcast set the page counters
 * index1 and index2 and the shared refreshType just before each request. Location comes from
 * SharedPreferences through getPosition, first read two seconds after initView via a Handler,
 * which then loads the first hotel page.
 */
package com.example.administrator.pinto365.frament;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.Base.BaseFragment;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.activity.CityActivity;
import com.example.administrator.pinto365.activity.GlideImageLoader;
import com.example.administrator.pinto365.activity.H5Activity;
import com.example.administrator.pinto365.activity.LoginActivity;
import com.example.administrator.pinto365.activity.MessageActivity;
import com.example.administrator.pinto365.activity.SearchActivity;
import com.example.administrator.pinto365.activity.SpellHotelActivity;
import com.example.administrator.pinto365.activity.SpellStayActivity;
import com.example.administrator.pinto365.adapter.HomeFragmentHotelAdapter;
import com.example.administrator.pinto365.adapter.HomeFragmentStayAdapter;
import com.example.administrator.pinto365.adapter.HomeGridView;
import com.example.administrator.pinto365.bean.SpellStayTuiJianBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.example.administrator.pinto365.view.FixedGridView;
import com.lorrevel.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private TextView city1;
    private Banner banner;
    private ImageView message;
    private FixedGridView home_gv;
    /**
     * Tab order matters: position 0 is hotels and position 1 is homestays, and onTabSelected
     * switches on exactly these positions.
     */
    private String[] tabTitles = {"酒店", "民宿"};
    private TabLayout mTabLayout;
    private RelativeLayout home_hotel, home_stay;
    private TextView haohua, gaodang, shushi, jingji, langmanqinglv, dudongbieshu, lvyexianzong, wanghong;
    private TextView editTextSearch;
    /**
     * Filter and receiver for the "flushCity" broadcast; registered in initView and unregistered
     * in onDestroyView, so they live as long as the fragment's view.
     */
    private IntentFilter flushFilter;
    private BroadcastReceiver flushReceiver;
    @BindView(R.id.refreshLayout1)
    SmartRefreshLayout refreshLayout1;
    @BindView(R.id.refreshLayout2)
    SmartRefreshLayout refreshLayout2;
    /**
     * Backing lists handed to adapter1 and adapter2; they are only changed in place (clear,
     * addAll) and never reassigned, with notifyDataSetChanged after each change.
     */
    private List<SpellStayTuiJianBean.ResultDataBean.PageDataBean> lvDatas1 = new ArrayList<>();
    private List<SpellStayTuiJianBean.ResultDataBean.PageDataBean> lvDatas2 = new ArrayList<>();
    private HomeFragmentHotelAdapter adapter1;
    private HomeFragmentStayAdapter adapter2;
    /**
     * Says how the next reply is applied: 0 clears the list and fills it with the new page, 1
     * appends it. One field serves both lists, so it holds whatever the most recent request set.
     */
    private int refreshType = 0;
    /**
     * Both page counters start at 0 and are sent as currentPage; refresh resets a counter to 0,
     * load-more increments it before sending.
     */
    private int index1 = 0;//酒店页码
    private int index2 = 0;//民宿页码
    /**
     * Filled by getPosition from SharedPreferences or fixed fallbacks; token is read once in
     * initView. All of them go into every list request.
     */
    private String latitude, longitude, cityName, citycode, token;//经纬度，城市名
    private int type = 0;//type==0:酒店  type==1：民宿

    /**
     * Last parsed reply for each list; only read inside Reponse.
     */
    private SpellStayTuiJianBean response1, response2;
    /**
     * Created in initView; it receives the single delayed message that triggers the first location
     * read and hotel load.
     */
    private Handler handler;
    @BindView(R.id.lv1)
    ListView lv1;
    @BindView(R.id.lv2)
    ListView lv2;
    /**
     * Header view inflated once and moved between lv1 and lv2 on tab switches, so it is attached
     * to one list at a time.
     */
    private LinearLayout head;
    Unbinder unbinder;

    /**
     * Callback for network replies; the action string tells which request answered. When isSucess
     * is false nothing happens, and only an exception in the parsing branch steps a page counter
     * back.
     */
    @Override
    public void Reponse(EventMsg msg) {
        //民宿返回值
        if (msg.getAction().equals("aipinto/queryHomestays2")) {
            Log.e("QUERYHOMESTAYS_2", msg.getMsg());
            if (msg.isSucess()) {
                try {
                    System.out.println(msg.getMsg());
                    // gson is inherited from the base class; a parse error, or a missing
                    // resultData or pageData, ends in the catch below.
                    response2 = gson.fromJson(msg.getMsg(), SpellStayTuiJianBean.class);
                    if (response2 != null) {
                        // "0000" is the success code; any other code shows the empty-data toast
                        // and prints resultDesc without touching the list.
                        if ("0000".equals(response2.getResultCode())) {
                            // Example: after pull-to-refresh, a list of 25 items is cleared and
                            // refilled with the 10-item first page; after load-more, 10 new items
                            // are appended to reach 35.
                            if (refreshType == 0) {
                                lvDatas2.clear();
                                lvDatas2.addAll(response2.getResultData().getPageData());
                            } else if (refreshType == 1) {
                                lvDatas2.addAll(response2.getResultData().getPageData());
                            }
                            adapter2.notifyDataSetChanged();
                            // Checked after the merge, so the toast only shows when the whole list
                            // is empty, not when a load-more page comes back empty onto a
                            // non-empty list.
                            if (lvDatas2.size() == 0) {
                                Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            System.out.println(response2.getResultDesc());
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    Toast.makeText(getActivity(), "获取信息失败！", Toast.LENGTH_SHORT).show();
                    // Example: onLoadMore raised index2 from 2 to 3 before the request; a failure
                    // here returns it to 2.
                    if (refreshType == 1) {
                        index2--;//加载更多失败，下次仍加载这一页
                    }
                }
            }
            //酒店返回值
        } else if (msg.getAction().equals("aipinto/queryHotels2")) {
            Log.e("aipinto/queryHotels2", msg.getMsg());
            if (msg.isSucess()) {
                try {
                    System.out.println(msg.getMsg());
                    response1 = gson.fromJson(msg.getMsg(), SpellStayTuiJianBean.class);
                    if (response1 != null) {
                        if ("0000".equals(response1.getResultCode())) {
                            if (refreshType == 0) {
                                lvDatas1.clear();
                                lvDatas1.addAll(response1.getResultData().getPageData());
                            } else if (refreshType == 1) {
                                lvDatas1.addAll(response1.getResultData().getPageData());
                            }
                            adapter1.notifyDataSetChanged();
                            if (lvDatas1.size() == 0) {
                                Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            System.out.println(response1.getResultDesc());
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    Toast.makeText(getActivity(), "获取信息失败！", Toast.LENGTH_SHORT).show();
                    if (refreshType == 1) {
                        index1--;//加载更多失败，下次仍加载这一页
                    }
                }
            }

        }
    }

    /**
     * Wiring runs in a fixed order: read the token, ask for permissions, build the header, attach
     * listeners, create both adapters, then start the delayed first load. The ButterKnife-bound
     * views lv1, lv2, refreshLayout1 and refreshLayout2 must already be bound when this runs.
     */
    @Override
    protected void initView() {
        super.initView();
        // The "config" prefs file is read directly here, while other reads go through Utils.spGet;
        // token is captured once and reused by every later request.
        SharedPreferences spRead = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        token = spRead.getString("token", "");
        requestSomePermission();

        // Handler() binds to the looper of the thread running initView, so handleMessage runs
        // there rather than on the worker thread that sleeps.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Up to two seconds may pass before this runs; if the fragment is detached by
                // then, getActivity() is null and loading is skipped.
                if (getActivity() == null) return;//首页已关闭
                getPosition();
                jiuDian();
            }
        };

        // Inflated with a null parent and added to lv1 first because type starts at 0, meaning
        // hotels are shown initially.
        head = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_page_head, null);
        lv1.addHeaderView(head);
        city1 = head.findViewById(R.id.city1);
        banner = head.findViewById(R.id.banner);
        message = head.findViewById(R.id.message);
        home_gv = head.findViewById(R.id.home_gv);
        mTabLayout = head.findViewById(R.id.hx_mTabLayout);
        home_hotel = head.findViewById(R.id.home_hotel);
        home_stay = head.findViewById(R.id.home_stay);
        // Each category label routes to onClick below, which picks the target screen and keyword
        // by view id.
        haohua = head.findViewById(R.id.haohua);
        haohua.setOnClickListener(this);
        gaodang = head.findViewById(R.id.gaodang);
        gaodang.setOnClickListener(this);
        shushi = head.findViewById(R.id.shushi);
        shushi.setOnClickListener(this);
        jingji = head.findViewById(R.id.jingji);
        jingji.setOnClickListener(this);
        langmanqinglv = head.findViewById(R.id.langmanqinglv);
        langmanqinglv.setOnClickListener(this);
        dudongbieshu = head.findViewById(R.id.dudongbieshu);
        dudongbieshu.setOnClickListener(this);
        wanghong = head.findViewById(R.id.wanghong);
        wanghong.setOnClickListener(this);
        lvyexianzong = head.findViewById(R.id.lvyexianzong);
        lvyexianzong.setOnClickListener(this);
        editTextSearch = head.findViewById(R.id.editTextSearch);

        //gridview
        HomeGridView adapter = new HomeGridView(getActivity());
        home_gv.setAdapter(adapter);
        //所有入口暂未开放
        home_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(getActivity(), "功能暂未开发", Toast.LENGTH_SHORT).show();
            }
        });

        //城市选择
        city1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CityActivity.class);
                startActivity(intent);
            }
        });

        //消息页面
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is judged by a non-empty memberCode in prefs; an empty or missing one
                // sends the user to LoginActivity instead of messages.
                SharedPreferences spRead = Utils.spGet(getContext());
                String memberCode = spRead.getString("memberCode", "");
                if (memberCode == null || "".equals(memberCode)) {
                    Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                }
            }
        });

        //搜索页面
        editTextSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        //酒店
        home_hotel.setOnClickListener(this);
        //民宿
        home_stay.setOnClickListener(this);


        // On "flushCity" the chosen city is reread, both lists are emptied, both page counters are
        // reset and both lists reload at once, whichever tab is showing.
        flushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SharedPreferences spRead = Utils.spGet(getContext());
                // A missing city falls back to "未定位"; a trailing 市 is dropped, so "XX市" shows as
                // "XX", and cityName takes the trimmed text until getPosition reassigns it from
                // prefs when adCode is set.
                String city = spRead.getString("cityName", "未定位");
                if (city.endsWith("市")) {
                    city1.setText(city.substring(0, city.length() - 1));
                } else {
                    city1.setText(city);
                }
                cityName = city1.getText().toString();
                getPosition();
                lvDatas1.clear();
                lvDatas2.clear();
                adapter1.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                // Both requests go out with refreshType 0, so each reply replaces its own list.
                refreshType = 0;
                index1 = 0;
                jiuDian();
                index2 = 0;
                minSu();
            }
        };
        flushFilter = new IntentFilter("flushCity");
        getContext().registerReceiver(flushReceiver, flushFilter);


        //刷新加载监听
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh restarts at page 0 in replace mode. finishRefresh is called right after
                // sending, so the spinner stops before the reply arrives.
                refreshType = 0;
                index1 = 0;
                jiuDian();
                refreshLayout1.finishRefresh();
            }
        });
        refreshLayout1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Load-more switches to append mode and advances the page before the request;
                // Reponse steps the page back if handling the reply throws.
                refreshType = 1;
                index1++;
                jiuDian();
                refreshLayout1.finishLoadMore();
            }
        });

        adapter1 = new HomeFragmentHotelAdapter(getContext(), lvDatas1);
        lv1.setAdapter(adapter1);

        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The header occupies the first row while it is attached to lv1, so i is shifted
                // by the header count; with one header, i=1 maps to lvDatas1.get(0).
                int position = i - lv1.getHeaderViewsCount();
                // 点击头部或不在数据范围内时不处理
                if (position < 0 || position >= lvDatas1.size()) {
                    return;
                }
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("type", 5);
                // Opens the hotel detail page; sourceType and productType both carry 3001 for this
                // list. BaseActivity.userInfo must be non-null here, since its member code is read
                // directly.
                intent.putExtra("url", "http://203.0.113.1/aipinto/houseInfo?memberCode=" + BaseActivity.userInfo.getMemberCode() + "&productCode=" + lvDatas1.get(position).getCode() + "&sourceType=" + "3001" + "&inDatetime=&outDatetime=&distance=");
                intent.putExtra("productType", "3001");
                intent.putExtra("productCode", lvDatas1.get(position).getCode());
                startActivity(intent);
            }
        });


        refreshLayout2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refreshType = 0;
                index2 = 0;
                minSu();
                refreshLayout2.finishRefresh();
            }
        });
        refreshLayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                refreshType = 1;
                index2++;
                minSu();
                refreshLayout2.finishLoadMore();
            }
        });

        adapter2 = new HomeFragmentStayAdapter(getContext(), lvDatas2);
        lv2.setAdapter(adapter2);

        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same mapping as for lv1; getHeaderViewsCount is 0 while the header sits on lv1,
                // so i maps straight to the list index.
                int position = i - lv2.getHeaderViewsCount();
                // 点击头部或不在数据范围内时不处理
                if (position < 0 || position >= lvDatas2.size()) {
                    return;
                }
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("type", 5);
                // Homestay detail uses the homeStay path and code 3002 in place of the hotel
                // values.
                intent.putExtra("url", "http://203.0.113.1/aipinto/homeStay?memberCode=" + BaseActivity.userInfo.getMemberCode() + "&productCode=" + lvDatas2.get(position).getCode() + "&sourceType=" + "3002" + "&inDatetime=&outDatetime=&distance=");
                intent.putExtra("productType", "3002");
                intent.putExtra("productCode", lvDatas2.get(position).getCode());
                startActivity(intent);
            }
        });
        // A plain thread sleeps 2 seconds and then posts message 0 to handler; an interruption
        // only prints the trace and still sends the message.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Fills citycode, latitude, longitude and cityName from prefs when adCode is non-empty,
     * otherwise uses fixed fallback values. It runs before the first hotel load and before both
     * reloads in flushCity; tab switches and refreshes reuse whatever it last set.
     */
    public void getPosition() {
        //获取经纬度
        SharedPreferences sp = Utils.spGet(getActivity());
        if (!"".equals(sp.getString("adCode", ""))) {
            citycode = sp.getString("adCode", "");
            // The check is on a literal, so the replacement always runs: characters 4 and 5 become
            // "00", so "320506" becomes "320500". adCode needs at least four characters or
            // StringBuilder.replace throws; a five-character code gains a character, "12345"
            // becoming "123400".
            if (StringUtils.isNotBlank("00")) {
                StringBuilder sb = new StringBuilder(citycode);
                sb.replace(4, 6, "00");
                citycode = sb.toString();
            }
            // A missing latitude or longitude becomes an empty string and is sent as such.
            latitude = sp.getString("latitude", "");
            longitude = sp.getString("longitude", "");
            cityName = sp.getString("cityName", "");
            // Both branches apply the same trim of a trailing 市, so the label always follows
            // cityName from prefs.
            if ("".equals(city1.getText().toString())) {
                if (cityName.endsWith("市")) {
                    city1.setText(cityName.substring(0, cityName.length() - 1));
                } else {
                    city1.setText(cityName);
                }
            } else {
                if (cityName.endsWith("市")) {
                    city1.setText(cityName.substring(0, cityName.length() - 1));
                } else {
                    city1.setText(cityName);
                }
            }
        } else {
            // Without adCode, a fixed code and fixed coordinates are used so requests still carry
            // values, the label shows "未定位", and SearchActivity's static selections are set to
            // match citycode.
            citycode = "320500";
            latitude = "31.303564074441766";
            longitude = "120.59241222959322";
            city1.setText("未定位");
            SearchActivity.selectBdCode = "224";
            SearchActivity.selectAdCode = citycode;
        }
        System.out.println("=========================================" + "latitude " + latitude);
        System.out.println("=========================================" + "longitude " + longitude);
        System.out.println("=========================================" + "citycode " + citycode);
    }


    /**
     * Requests one hotel page: page from index1, size 10, plus the token and the position from
     * getPosition. The reply arrives asynchronously in Reponse under the action
     * "aipinto/queryHotels2", which is the URL path with a trailing 2.
     */
    public void jiuDian() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("currentPage", index1 + "");
        params.put("pageSize", "10");
        params.put("token", token);
        params.put("showLng", longitude);
        params.put("showLat", latitude);
        params.put("cityAreaCode", citycode);
        utilsModel.doPost("http://203.0.113.1/aipinto/queryHotels", params, "aipinto/queryHotels2", null, getActivity());
    }

    /**
     * Homestay counterpart of jiuDian, using index2 and the action "aipinto/queryHomestays2".
     */
    private void minSu() {
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("currentPage", index2 + "");
        params.put("pageSize", "10");
        params.put("token", token);
        params.put("showLng", longitude);
        params.put("showLat", latitude);
        params.put("cityAreaCode", citycode);
        utilsModel.doPost("http://203.0.113.1/aipinto/queryHomestays", params, "aipinto/queryHomestays2", null, getActivity());
    }

    /**
     * banner and mTabLayout are found in the header during initView, so initView must have run
     * before these two setups.
     */
    @Override
    protected void dataBindView(Bundle savedInstanceState) {
        super.dataBindView(savedInstanceState);
        bannerData();//banner数据层
        tabLayoutData();//tablayout选项卡
    }

    //tablayout选项卡
    private void tabLayoutData() {
        // Tabs are added before the listener is attached, so the automatic selection of the first
        // added tab does not reach onTabSelected and sends no request.
        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitles[i]));
        }
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Unselected tab text is black; selected text and the indicator use #FF3B4D.
        mTabLayout.setTabTextColors(Color.BLACK, Color.parseColor("#FF3B4D"));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF3B4D"));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // type makes a switch happen only when the chosen tab differs from the current
                // list. A list is fetched only if it is empty, so returning to a tab keeps its
                // loaded pages and its page counter.
                switch (tab.getPosition()) {
                    case 0:
                        if (type == 1) {
                            type = 0;
                            //数据源没有数据时才去请求
                            if (lvDatas1.size() == 0) {
                                jiuDian();
                            }
                            // The header is removed before being added to the other list because a
                            // view can have only one parent.
                            lv2.removeHeaderView(head);
                            lv1.addHeaderView(head);
                            refreshLayout1.setVisibility(View.VISIBLE);
                            refreshLayout2.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (type == 0) {
                            type = 1;
                            if (lvDatas2.size() == 0) {
                                minSu();
                            }
                            lv1.removeHeaderView(head);
                            lv2.addHeaderView(head);
                            refreshLayout1.setVisibility(View.GONE);
                            refreshLayout2.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //banner数据层
    private void bannerData() {
        // Three slides, all the same local drawable, loaded through GlideImageLoader; start()
        // begins display with the configured images.
        List<Integer> image = new ArrayList<>();
        image.add(R.mipmap.banner);
        image.add(R.mipmap.banner);
        image.add(R.mipmap.banner);
        banner.setImages(image)
                .setImageLoader(new GlideImageLoader())
                .start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    //视图点击
    @Override
    public void onClick(View v) {
        // Handles taps on the header views that registered this listener. Hotel categories pass
        // digit strings as searchKeywords to SpellHotelActivity, homestay categories pass their
        // label text to SpellStayActivity, and the two large entries open those screens with no
        // keyword. Other ids fall through and do nothing.
        Intent intent;
        switch (v.getId()) {
            case R.id.home_hotel:
                intent = new Intent(getActivity(), SpellHotelActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.home_stay:
                intent = new Intent(getActivity(), SpellStayActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.haohua:
                intent = new Intent(getActivity(), SpellHotelActivity.class);
                intent.putExtra("searchKeywords", "5");
                getActivity().startActivity(intent);
                break;
            case R.id.gaodang:
                intent = new Intent(getActivity(), SpellHotelActivity.class);
                intent.putExtra("searchKeywords", "4");
                getActivity().startActivity(intent);
                break;
            case R.id.shushi:
                intent = new Intent(getActivity(), SpellHotelActivity.class);
                intent.putExtra("searchKeywords", "3");
                getActivity().startActivity(intent);
                break;
            case R.id.jingji:
                intent = new Intent(getActivity(), SpellHotelActivity.class);
                intent.putExtra("searchKeywords", "2");
                getActivity().startActivity(intent);
                break;
            case R.id.langmanqinglv:
                intent = new Intent(getActivity(), SpellStayActivity.class);
                intent.putExtra("searchKeywords", "浪漫情侣");
                getActivity().startActivity(intent);
                break;
            case R.id.dudongbieshu:
                intent = new Intent(getActivity(), SpellStayActivity.class);
                intent.putExtra("searchKeywords", "独栋别墅");
                getActivity().startActivity(intent);
                break;
            case R.id.wanghong:
                intent = new Intent(getActivity(), SpellStayActivity.class);
                intent.putExtra("searchKeywords", "网红民宿");
                getActivity().startActivity(intent);
                break;
            case R.id.lvyexianzong:
                intent = new Intent(getActivity(), SpellStayActivity.class);
                intent.putExtra("searchKeywords", "绿野仙踪");
                getActivity().startActivity(intent);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class builds the view; ButterKnife binds the @BindView fields to it, and the
        // Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound fields; the receiver registered in initView is unregistered
        // here, and the null check skips this when initView never created it.
        unbinder.unbind();
        if (flushReceiver != null) {
            getContext().unregisterReceiver(flushReceiver);
        }
    }


    /**
     * Receives AndPermission results for request code 100, sent from requestSomePermission.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            Log.e("权限onSucceed:", grantPermissions.toString());
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Matching is done on the list's text form; when coarse location is denied, the four
            // city and province keys are set to "未定位" so later reads show an unlocated state.
            if (deniedPermissions.toString().indexOf(Manifest.permission.ACCESS_COARSE_LOCATION) != -1) {
                SharedPreferences.Editor sp = Utils.spAdd(getActivity());
                sp.putString("currentCityName", "未定位");
                sp.putString("currentProvince", "未定位");
                sp.putString("cityName", "未定位");
                sp.putString("province", "未定位");
                sp.commit();

            }
            // The settings dialog appears only when some permission is denied permanently, and it
            // asks for a return with request code 100.
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                AndPermission.defaultSettingDialog(getActivity(), 100)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };

    @Override
    protected int getLayId() {
        return R.layout.fragment_home_page;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result to AndPermission, which calls listener.onSucceed or
        // listener.onFailed.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    private void requestSomePermission() {
        // If any one of the five permissions is missing, all five are requested together with code
        // 100, including those already granted.
        if (!AndPermission.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !AndPermission.hasPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                || !AndPermission.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                || !AndPermission.hasPermission(getActivity(), Manifest.permission.CAMERA)
                || !AndPermission.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                ) {
            AndPermission.with(getActivity())
                    .requestCode(100)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    .send();
        }


    }


}
