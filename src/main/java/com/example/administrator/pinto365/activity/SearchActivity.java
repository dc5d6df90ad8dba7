/*
 * Runs a live keyword search. Each edit of the search box posts the current text, an area code and
 * a Baidu area code to the keyword retrieval service. Reponse then receives the tagged reply and
 * pushes the returned entries into the list adapter. The int extra "search", read in initView,
 * sets what the search button does: 0 opens SearchActivity's results screen, and 1 or 2 hand the
 * same extras back to the caller as a result with that code. The area codes come first from the
 * inherited location field and then from the static select codes; the button reads the city and
 * coordinates from shared preferences.
 */
package com.example.administrator.pinto365.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.adapter.SearchAdapter;
import com.example.administrator.pinto365.bean.KeywordRetrievalBean;
import com.example.administrator.pinto365.utils.ClearEditText;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.editTextSearch)
    ClearEditText editTextSearch;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Mode from the "search" intent extra, default 0; only 0, 1 and 2 make the search button do
     * anything.
     */
    public int search;
    private String keyword;

    /**
     * These are static, so they are shared by every instance. Nothing in this class assigns them,
     * and only selectAdCode and selectBdCode are read, as fallbacks when the inherited location
     * gives no code.
     */
    public static String selectCity = "";
    public static String selectProvince = "";
    public static String selectAdCode = "";
    public static String selectBdCode = "";
    private KeywordRetrievalBean response;

    @Override
    public void initView(Bundle bundle) {
        search = getIntent().getIntExtra("search", 0);
        searchBtn.setOnClickListener(this);
        editTextSearch.setFocusableInTouchMode(true);
        editTextSearch.requestFocus();
        // Show the soft keyboard once the layout has settled
        editTextSearch.postDelayed(new Runnable() {
            @Override
            public void run() {

                InputMethodManager inputMethodManager = (InputMethodManager) editTextSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editTextSearch, 0);
            }
        }, 500);
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every change, deletions included, so each keystroke posts a new
                // request; the latest text is also kept in keyword.
                keyword = s.toString();
                UtilsModel model = new UtilsModel();
                Params params = new Params();
                params.put("keyword", keyword);
                // City-level area code: first four digits followed by "00"
                if ((location == null || location.getAdCode() == null || "".equals(location.getAdCode())) && selectAdCode != null && !"".equals(selectAdCode) && selectAdCode.length() == 6) {
                    params.put("areaCode", selectAdCode.substring(0, 4) + "00");
                } else if (location != null && location.getAdCode() != null && !"".equals(location.getAdCode())) {
                    params.put("areaCode", location.getAdCode().substring(0, 4) + "00");
                }
                // The Baidu code prefers the location's cityCode. The fallback selectBdCode is
                // sent even when it is still the empty default, since only null is checked.
                if (location != null && location.getCityCode() != null) {
                    params.put("baiduAreaCode", location.getCityCode());
                } else if (selectBdCode != null) {
                    params.put("baiduAreaCode", selectBdCode);
                }
                // Every request asks for the first page of 20 entries; no later page is requested
                // here.
                params.put("pageSize", "20");
                params.put("currentPage", "0");
                // The third argument is the action tag that Reponse matches to recognise this
                // reply, so the two strings must stay identical.
                model.doPost("http://203.0.113.10/aipinto/keywordRetrieval", params, "aipinto/keywordRetrieval", null, SearchActivity.this);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The adapter starts on the empty array and the current box text; Reponse later swaps in
        // the results and the keyword.
        adapter = new SearchAdapter(SearchActivity.this, list, editTextSearch.getText().toString(), search);
        lv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested again each time the screen comes back to the foreground, not only on
        // first creation.
        editTextSearch.setFocusableInTouchMode(true);
        editTextSearch.requestFocus();
    }

    private SearchAdapter adapter;

    /**
     * Empty rather than null, so the adapter can be built before any reply has arrived.
     */
    private KeywordRetrievalBean.ResultDataEntity[] list = new KeywordRetrievalBean.ResultDataEntity[0];

    @Override
    public void Reponse(EventMsg msg) {
        // Replies for any other action are ignored.
        if (msg.getAction().equals("aipinto/keywordRetrieval")) {
            Log.e("Const.KEYWORD_RETRIEVAL", msg.getMsg());
            if (msg.isSucess()) {
                try {
                    System.out.println(msg.getMsg());
                    // Any parse or adapter failure inside this block is caught and only printed,
                    // leaving the shown list as it was.
                    response = gson.fromJson(msg.getMsg(), KeywordRetrievalBean.class);
                    System.out.println(response);
                    // "0000" is the success code. Any other code, a null response or a null result
                    // array leaves the shown results unchanged.
                    if (response != null && "0000".equals(response.getResultCode())) {
                        list = response.getResultData();
                        if (list != null) {
                            adapter.setList(list);
                            // The keyword is the box text at reply time. It can differ from the
                            // keyword that was sent if the user kept typing.
                            adapter.setKeyWord(editTextSearch.getText().toString());
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    System.out.println("关键字查询失败");
                }

            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                // The city name equals its own default only when no city was stored, which selects
                // type 2 with no coordinates. Any other name selects type 1, which also carries
                // the stored longitude and latitude.
                String currentCityName = Utils.spGet(this).getString("currentCityName", "未定位");
                String longitude = Utils.spGet(this).getString("longitude", "");
                String latitude = Utils.spGet(this).getString("latitude", "");
                // Mode 0 opens the results screen directly. Keyword type, subtype and display
                // keyword go out empty, so the search runs on the typed text alone.
                if (search == 0) {
                    Intent intent = new Intent(this, SearchFinishActivity.class);
                    if ("未定位".equals(currentCityName)) {
                        intent.putExtra("type", 2);
                    } else {
                        intent.putExtra("type", 1);
                        intent.putExtra("searchLng", longitude);
                        intent.putExtra("searchLat", latitude);
                    }
                    intent.putExtra("keywordSubType", "");
                    intent.putExtra("keywordType", "");
                    intent.putExtra("showKeyword", "");
                    intent.putExtra("searchKeyword", editTextSearch.getText().toString());
                    startActivity(intent);
                } else if (search == 1) {
                    Intent intent = new Intent();
                    if ("未定位".equals(currentCityName)) {
                        intent.putExtra("type", 2);
                    } else {
                        intent.putExtra("type", 1);
                        intent.putExtra("searchLng", longitude);
                        intent.putExtra("searchLat", latitude);
                    }
                    intent.putExtra("keywordSubType", "");
                    intent.putExtra("keywordType", "");
                    intent.putExtra("showKeyword", "");
                    intent.putExtra("searchKeyword", editTextSearch.getText().toString());

                    setResult(1, intent);

                    this.finish();
                } else if (search == 2) {
                    Intent intent = new Intent();
                    if ("未定位".equals(currentCityName)) {
                        intent.putExtra("type", 2);
                    } else {
                        intent.putExtra("type", 1);
                        intent.putExtra("searchLng", longitude);
                        intent.putExtra("searchLat", latitude);
                    }
                    intent.putExtra("keywordSubType", "");
                    intent.putExtra("keywordType", "");
                    intent.putExtra("showKeyword", "");
                    intent.putExtra("searchKeyword", editTextSearch.getText().toString());

                    setResult(2, intent);

                    this.finish();
                }

                break;
        }
    }

}
