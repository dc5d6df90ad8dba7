/*
 * Lets the user pick a city in one of four ways: from a letter-indexed list, through a search box,
 * as the located city, or from two remembered history entries. It then geocodes the pick to
 * coordinates and stores it. initView builds the list header and its listeners and loads two
 * lists, each from a SharedPreferences cache or else by a POST whose reply comes back through
 * Reponse. showCity renders the business list, and queryCity keeps the full area map in
 * queryCityAll and data for searching and for Baidu code lookup. Each pick sets name and province,
 * writes adCode, sets the static codes on SearchActivity and calls geocode. onGetGeoCodeResult
 * then saves the city and its coordinates, broadcasts "flushCity" and finishes.
 */
package com.example.administrator.pinto365.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.adapter.CityAdapter;
import com.example.administrator.pinto365.bean.CityBean;
import com.example.administrator.pinto365.bean.CityListBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered as its own geocode listener, so the result of each mSearch.geocode call returns to
 * onGetGeoCodeResult on this activity.
 */
public class CityActivity extends BaseActivity implements OnGetGeoCoderResultListener {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.menu_ll)
    LinearLayout menuLl;
    /**
     * Rows backing CityAdapter: a type 0 row holding an alphabet code before each new group, then
     * type 1 rows holding city names. Index k here is ListView position k+1, because one header
     * view sits in front.
     */
    private List<CityBean> list;
    private CityAdapter cityAdapter;
    /**
     * Alphabet codes that already have an index entry, in order of first appearance. position
     * holds, at the same index, the ListView position of that code's letter row, so the two lists
     * are always cleared and filled together.
     */
    private List<String> have;
    private List<Integer> position;
    /**
     * Full area list from queryAllAreaList or its cache. It stays null until queryCity succeeds,
     * and until then search input only yields the "#" entry.
     */
    private CityListBean.ResultDataEntity queryCityAll;
    /**
     * Working set that showList turns into rows. It is cleared on every text change and refilled
     * by showCity or by the search loops.
     */
    private List<CityListBean.Letter> searchQueryCityArray;
    /**
     * Same map as queryCityAll.getData(); only getAdBd reads it.
     */
    private Map<String, CityListBean.Letter[]> data;
    /**
     * name and province hold the current pick and are read back by onGetGeoCodeResult, so every
     * pick path sets both before calling geocode.
     */
    private String name;
    Button closeBt;
    Button locationBt;
    Button historyBt1;
    Button historyBt2;
    EditText et;
    private String province;
    private GeoCoder mSearch = null; // 搜索模块

    @Override
    public int getLayout() {
        return R.layout.activity_city;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());

        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        // Results arrive asynchronously in onGetGeoCodeResult; the instance is released in
        // onDestroy.
        mSearch.setOnGetGeoCodeResultListener(this);


        searchQueryCityArray = new ArrayList<>();
        list = new ArrayList<>();
        cityAdapter = new CityAdapter(this, list);
        lv.setAdapter(cityAdapter);
        // Taps map to list through i - 1, because the header added below occupies position 0.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //点击的是列表头部时不处理
                if (i < 1) {
                    return;
                }
                name = list.get(i - 1).name;
                province = list.get(i - 1).province;
                //点击的是 A-Z 字母栏时不处理
                String regex = "[a-zA-Z]";
                Pattern p = Pattern.compile(regex);
                // find() succeeds if any Latin letter appears anywhere in name. Letter rows such
                // as "B" are therefore skipped, and so is any city name containing a Latin letter.
                Matcher matcher = p.matcher(name);
                if (!matcher.find()) {
                    System.out.println(name);
                    String history1 = Utils.spGet(CityActivity.this).getString("history1", "");
                    // Picking the same city as history1 again leaves history untouched; only the
                    // stored codes are written again.
                    if (!name.equals(history1)) {
                        String historyCityName1 = Utils.spGet(CityActivity.this).getString("historyCityName1", "");
                        String historyProvince1 = Utils.spGet(CityActivity.this).getString("historyProvince1", "");
                        String historyAdCode1 = Utils.spGet(CityActivity.this).getString("historyAdCode1", "");
                        String historyBdCode1 = Utils.spGet(CityActivity.this).getString("historyBdCode1", "");
                        // One editor collects the history shift and the shared adCode and bdCode
                        // below, and commits them once.
                        SharedPreferences.Editor editor = Utils.spAdd(CityActivity.this);
                        //历史记录1为空则直接写入，否则先把历史记录1移到历史记录2
                        if ("".equals(history1)) {
                            editor.putString("history1", name);
                            editor.putString("historyCityName1", name);
                            editor.putString("historyProvince1", province);
                            //历史记录对应的 adCode
                            editor.putString("historyAdCode1", list.get(i - 1).code);
                            //历史记录对应的 百度 Code
                            editor.putString("historyBdCode1", list.get(i - 1).baiduCode);
                            editor.putString("province", province);
                        } else {
                            // Moves slot 1 into slot 2 before overwriting slot 1. Picking A and
                            // then B leaves history1 = B and history2 = A, and the old slot 2 is
                            // dropped.
                            editor.putString("history2", history1);
                            editor.putString("historyCityName2", historyCityName1);
                            editor.putString("historyProvince2", historyProvince1);
                            editor.putString("historyAdCode2", historyAdCode1);
                            editor.putString("historyBdCode2", historyBdCode1);

                            editor.putString("history1", name);
                            editor.putString("historyCityName1", name);
                            editor.putString("historyProvince1", province);
                            //历史记录对应的 adCode
                            editor.putString("historyAdCode1", list.get(i - 1).code);
                            //历史记录对应的 百度 Code
                            editor.putString("historyBdCode1", list.get(i - 1).baiduCode);
                            editor.putString("province", province);
                        }
                        editor.putString("adCode", list.get(i - 1).code);
                        editor.putString("bdCode", list.get(i - 1).baiduCode);
                        editor.commit();
                    } else {
                        Utils.spAdd(CityActivity.this).putString("adCode", list.get(i - 1).code).putString("bdCode", list.get(i - 1).baiduCode).commit();
                    }
                    // The static fields hand the codes to SearchActivity directly, apart from the
                    // stored prefs.
                    SearchActivity.selectAdCode = list.get(i - 1).code;
                    SearchActivity.selectBdCode = list.get(i - 1).baiduCode;
                    // The province goes in as the geocode city and the city name as the address.
                    // The activity closes only when the result arrives.
                    mSearch.geocode(new GeoCodeOption().city(province).address(name));
                }
            }
        });
        // Inflated with a null parent and added as the only header view. showList relies on
        // getHeaderViewsCount(), and the item listener relies on an offset of one.
        LinearLayout head = (LinearLayout) LayoutInflater.from(CityActivity.this).inflate(R.layout.activity_city_head, null);
        lv.addHeaderView(head);
        closeBt = head.findViewById(R.id.close_bt);
        locationBt = head.findViewById(R.id.location_bt);
        historyBt1 = head.findViewById(R.id.history_bt1);
        historyBt2 = head.findViewById(R.id.history_bt2);
        et = head.findViewById(R.id.et);

        // "未定位" is the default when no located city is saved. Both values are captured as finals
        // for the location button.
        final String city = Utils.spGet(CityActivity.this).getString("currentCityName", "未定位");
        final String province = Utils.spGet(CityActivity.this).getString("currentProvince", "未定位");
        locationBt.setText(city);
        final String historyCityName1 = Utils.spGet(CityActivity.this).getString("history1", "");
        final String historyCityName2 = Utils.spGet(CityActivity.this).getString("history2", "");
        // Each history button is shown only when its slot holds a non-empty name; otherwise its
        // visibility stays as the layout sets it.
        if (!"".equals(historyCityName1)) {
            historyBt1.setVisibility(View.VISIBLE);
            historyBt1.setText(historyCityName1);
        }
        if (!"".equals(historyCityName2)) {
            historyBt2.setVisibility(View.VISIBLE);
            historyBt2.setText(historyCityName2);
        }

        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        locationBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the captured locals into the fields. The local province shadows the
                // field, hence the qualified assignment.
                name = city;
                CityActivity.this.province = province;
                // Falls back to the fixed codes 320500 and 224 when there is no location or no
                // adCode of the located city, and the geocode below uses the matching province and city.
                if ("未定位".equals(city) || "".equals(Utils.spGet(CityActivity.this).getString("currentAdCode", ""))) {
                    //未定位或没有 adCode 时默认使用苏州市的 adCode 320500
                    SharedPreferences.Editor editor = Utils.spAdd(CityActivity.this);
                    editor.putString("adCode", "320500");
                    editor.commit();
                    //苏州市的 adCode 和 BaiduCode
                    SearchActivity.selectBdCode = "224";
                    SearchActivity.selectAdCode = "320500";
                } else {
                    SharedPreferences.Editor editor = Utils.spAdd(CityActivity.this);
                    // Stores currentAdCode. getAdBd then looks up the Baidu code by name, and it
                    // only does so once data has loaded.
                    editor.putString("adCode", Utils.spGet(CityActivity.this).getString("currentAdCode", ""));
                    editor.commit();
                    getAdBd(Utils.spGet(CityActivity.this).getString("currentAdCode", ""), city);
                }
                // Substitution is per value. With a located city but an empty currentAdCode, the
                // fallback codes are stored, yet the geocode still uses the located province and
                // city.
                mSearch.geocode(new GeoCodeOption().city("未定位".equals(province) ? "江苏省" : province).address("未定位".equals(city) ? "苏州市" : city));
            }
        });
        // Replays slot 1 from the stored keys, not from the button text. Here bdCode goes only to
        // SearchActivity and is not written to prefs.
        historyBt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String historyCityName1 = Utils.spGet(CityActivity.this).getString("historyCityName1", "");
                name = historyCityName1;
                CityActivity.this.province = Utils.spGet(CityActivity.this).getString("historyProvince1", "");
                SharedPreferences.Editor editor = Utils.spAdd(CityActivity.this);
                editor.putString("adCode", Utils.spGet(CityActivity.this).getString("historyAdCode1", ""));
                editor.commit();
                SearchActivity.selectAdCode = Utils.spGet(CityActivity.this).getString("historyAdCode1", "");
                SearchActivity.selectBdCode = Utils.spGet(CityActivity.this).getString("historyBdCode1", "");
                mSearch.geocode(new GeoCodeOption().city(Utils.spGet(CityActivity.this).getString("historyProvince1", "")).address(Utils.spGet(CityActivity.this).getString("historyCityName1", "")));
            }
        });
        // Same as slot 1, reading the slot 2 keys.
        historyBt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String historyCityName2 = Utils.spGet(CityActivity.this).getString("historyCityName2", "");
                name = historyCityName2;
                CityActivity.this.province = Utils.spGet(CityActivity.this).getString("historyProvince2", "");
                SharedPreferences.Editor editor = Utils.spAdd(CityActivity.this);
                editor.putString("adCode", Utils.spGet(CityActivity.this).getString("historyAdCode2", ""));
                editor.commit();
                SearchActivity.selectAdCode = Utils.spGet(CityActivity.this).getString("historyAdCode2", "");
                SearchActivity.selectBdCode = Utils.spGet(CityActivity.this).getString("historyBdCode2", "");
                mSearch.geocode(new GeoCodeOption().city(Utils.spGet(CityActivity.this).getString("historyProvince2", "")).address(Utils.spGet(CityActivity.this).getString("historyCityName2", "")));
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke rebuilds the index bar and the rows from scratch. The shared
                // lists are cleared first so old rows never mix with new ones.
                menuLl.removeAllViews();
                list.clear();
                searchQueryCityArray.clear();
                // Empty text restores the business list from its cache; without that cache the
                // list stays empty.
                if ("".equals(et.getText().toString())) {
                    String cityList = Utils.spGet(CityActivity.this).getString("cityList", null);
                    if (cityList != null) {
                        showCity(cityList);
                    }
                } else {
                    // The "#" entry is added even while queryCityAll is null, which leaves only
                    // that entry and no rows.
                    initShowList();
                    if (queryCityAll != null) {
                        Map<String, CityListBean.Letter[]> map = queryCityAll.getData();
                        // A first character in A-Z or a-z matches the map keys by prefix, ignoring
                        // case, and takes whole groups; any other first character matches entry
                        // names by prefix. For input "b", every entry under a key starting with
                        // "b" or "B" is added.
                        if ((et.getText().toString().charAt(0) >= 'A' && et.getText().toString().charAt(0) <= 'Z') || (et.getText().toString().charAt(0) >= 'a' && et.getText().toString().charAt(0) <= 'z')) {
                            for (Map.Entry<String, CityListBean.Letter[]> entry : map.entrySet()) {
                                if (entry.getKey().toLowerCase().startsWith(et.getText().toString().toLowerCase())) {
                                    CityListBean.Letter[] letters = entry.getValue();
                                    for (int i = 0; i < letters.length; i++) {
                                        searchQueryCityArray.add(letters[i]);
                                    }
                                }
                            }
                        } else {
                            for (Map.Entry<String, CityListBean.Letter[]> entry : map.entrySet()) {
                                CityListBean.Letter[] letters = entry.getValue();
                                for (int i = 0; i < letters.length; i++) {
                                    if (letters[i].getName().toLowerCase().startsWith(et.getText().toString().toLowerCase())) {
                                        searchQueryCityArray.add(letters[i]);
                                    }
                                }
                            }
                        }
                        // showList then groups the results by each entry's alphabet code, in map
                        // iteration order.
                        showList();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each list is read from its cache first. Only a missing cache triggers the POST, whose
        // reply Reponse routes by its action string.
        SharedPreferences sp = Utils.spGet(this);
        String cityList = sp.getString("cityList", null);
        if (cityList != null) {
            showCity(cityList);
        } else {
            //业务城市列表
            UtilsModel utilsModel = new UtilsModel();
            Params params = new Params();
            params.put("version", "V1.0");
            utilsModel.doPost("http://203.0.113.10/aipinto/queryBusinessCityList", params, "aipinto/queryBusinessCityList", null, this);
        }

        String queryCity = sp.getString("queryCity", null);
        if (queryCity != null) {
            queryCity(queryCity);
        } else {
            //全部城市列表
            UtilsModel utilsModel = new UtilsModel();
            Params params = new Params();
            params.put("version", "V1.0");
            params.put("display", "1");
            utilsModel.doPost("http://203.0.113.10/aipinto/queryAllAreaList", params, "aipinto/queryAllAreaList", null, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds lv and menuLl through CityActivity_ViewBinding.
        ButterKnife.bind(this);

    }


    @Override
    public void Reponse(EventMsg eventMsg) {
        if (eventMsg.getAction().equals("aipinto/queryBusinessCityList")) {
            System.out.println(eventMsg.getMsg());
            if (eventMsg.isSucess()) {
                showCity(eventMsg.getMsg());
            }
        } else if (eventMsg.getAction().equals("aipinto/queryAllAreaList")) {
            System.out.println(eventMsg.getMsg());
            if (eventMsg.isSucess()) {
                queryCity(eventMsg.getMsg());
            }
        }
    }

    //解析全部城市列表，存入 data 并缓存到 sp
    public void queryCity(String json) {
        try {
            System.out.println(json);
            // Exceptions are caught below, so a bad reply is only logged. The cache is written
            // after parsing succeeds, so a reply that fails to parse is never stored.
            CityListBean cityListBean = gson.fromJson(json, CityListBean.class);
            System.out.println(cityListBean);
            if (cityListBean != null) {
                queryCityAll = cityListBean.getResultData();
                data = queryCityAll.getData();
                SharedPreferences.Editor editor = Utils.spAdd(CityActivity.this);
                editor.putString("queryCity", json);
                editor.commit();
            }
        } catch (Exception e) {
            System.out.println("获取全部省市区列表接口失败");
            e.printStackTrace();
        }
    }

    /**
     * Parses the business list, adds every entry to the working set, renders it, then caches the
     * JSON under cityList so later openings and empty searches skip the request. It does not clear
     * list or menuLl; callers that rebuild clear them first.
     */
    public void showCity(String json) {
        try {
            System.out.println(json);
            CityListBean cityListBean = gson.fromJson(json, CityListBean.class);
            System.out.println(cityListBean);
            if (cityListBean != null) {
                initShowList();
                Map<String, CityListBean.Letter[]> map = cityListBean.getResultData().getData();
                for (Map.Entry<String, CityListBean.Letter[]> entry : map.entrySet()) {
                    CityListBean.Letter[] letters = entry.getValue();
                    for (int i = 0; i < letters.length; i++) {
                        searchQueryCityArray.add(letters[i]);
                    }
                }
                showList();
                SharedPreferences.Editor editor = Utils.spAdd(CityActivity.this);
                editor.putString("cityList", json);
                editor.commit();
            }
        } catch (Exception e) {
            System.out.println("获取业务城市列表失败");
            e.printStackTrace();
        }
    }

    /**
     * Resets the letter bookkeeping and adds the "#" entry, which scrolls to position 0, the
     * header. It runs before showList, which appends to have and position.
     */
    public void initShowList() {
        if (have == null) {
            have = new ArrayList<>();
        } else {
            have.clear();
        }
        if (position == null) {
            position = new ArrayList<>();
        } else {
            position.clear();
        }
        TextView tv = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 3;
        tv.setLayoutParams(params);
        tv.setId(0);
        tv.setText("#");
        tv.setTextColor(Color.parseColor("#ffff3b4d"));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lv.setSelection(0);
            }
        });
        menuLl.addView(tv);
    }

    /**
     * Walks the working set once. The first time an alphabet code appears it emits a letter row
     * and an index entry, and it emits a city row for every entry. Entries are not regrouped:
     * codes A, B, A give rows A, c1, B, c2, c3, so c3 appears under B.
     */
    public void showList() {
        for (int i = 0; i < searchQueryCityArray.size(); i++) {
            String name = searchQueryCityArray.get(i).getAlphabetCode();
            //判断集合中是否有该元素，有则不添加
            if (!have.contains(name)) {
                have.add(name);
                // Stores the position the letter row is about to take: the list size before adding
                // plus the header count. With one header and an empty list, the first letter row
                // lands at position 1.
                position.add(list.size() + lv.getHeaderViewsCount());
                //添加 A-Z 索引栏
                TextView tv = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = 3;
                tv.setLayoutParams(params);
                // Ids count up from 1; the "#" entry has id 0.
                tv.setId(have.size());
                tv.setText(name);
                tv.setTextColor(Color.parseColor("#ffff3b4d"));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Finds the tapped text in have and scrolls to the position saved at the
                        // same index.
                        for (int i = 0; i < have.size(); i++) {
                            if (tv.getText().toString().equals(have.get(i))) {
                                lv.setSelection(position.get(i));
                                break;
                            }
                        }
                    }
                });
                menuLl.addView(tv);
                //添加A-Z标志
                CityBean cityBean = new CityBean();
                // A letter row also copies the first entry's province and codes, but the item
                // listener skips it because its name holds letters.
                cityBean.type = 0;
                cityBean.name = name;
                cityBean.province = searchQueryCityArray.get(i).getParentNode();
                cityBean.code = searchQueryCityArray.get(i).getCode();
                cityBean.baiduCode = searchQueryCityArray.get(i).getBaiduCode();
                list.add(cityBean);
            }
            //添加城市名字
            CityBean cityBean = new CityBean();
            cityBean.type = 1;
            cityBean.name = searchQueryCityArray.get(i).getName();
            cityBean.province = searchQueryCityArray.get(i).getParentNode();
            cityBean.code = searchQueryCityArray.get(i).getCode();
            cityBean.baiduCode = searchQueryCityArray.get(i).getBaiduCode();
            list.add(cityBean);
        }
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //没有检索到结果
            finish();
        } else {
            isSelect = true;
            double latitude = geoCodeResult.getLocation().latitude;
            double longitude = geoCodeResult.getLocation().longitude;
            System.out.println("地址转经纬度" + "  latitude：" + latitude + "====longitude:" + longitude + " cityName: " + name + " province: " + province);
            System.out.println("adCode: " + Utils.spGet(CityActivity.this).getString("adCode", ""));
            SharedPreferences.Editor editor = Utils.spAdd(CityActivity.this);
            editor.putString("cityName", name);
            editor.putString("province", province);
            // Stored as strings by concatenation, so readers must parse them back to numbers.
            editor.putString("latitude", latitude + "");
            editor.putString("longitude", longitude + "");
            editor.commit();
            //发送广播
            Intent intent = new Intent("flushCity");
            sendBroadcast(intent);
            finish();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    @Override
    protected void onDestroy() {
        // Releases the GeoCoder created in initView before the base teardown.
        mSearch.destroy();
        super.onDestroy();
    }

    //设置 adCode，并按城市名在全部城市数据中查找对应的百度 Code
    public void getAdBd(String adCode, String name) {
        // adCode is always set. selectBdCode changes only if data has loaded and some entry name
        // starts with name; otherwise it keeps its previous value. The first match in map order
        // wins, and flag breaks the outer loop too.
        SearchActivity.selectAdCode = adCode;
        if (data != null) {
            for (Map.Entry<String, CityListBean.Letter[]> entry : data.entrySet()) {
                boolean flag = false;
                CityListBean.Letter[] letters = entry.getValue();
                for (int i = 0; i < letters.length; i++) {
                    if (letters[i].getName().startsWith(name)) {
                        System.out.println("name : " + letters[i].getName());
                        System.out.println("code : " + letters[i].getBaiduCode());
                        SearchActivity.selectBdCode = letters[i].getBaiduCode();
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    break;
                }
            }
        }
    }
}
