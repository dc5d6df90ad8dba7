/*
 * Shows a paged, pull-to-refresh list of homestays near a stored or default location, and opens a
 * tapped entry in H5Activity. It reuses the hotel search layout. initView picks the city code and
 * coordinates, makes the first request through net, and wires up the list and refresh gestures.
 * net posts the page in index, and Reponse receives replies under the action
 * "aipinto/queryHomestays". refreshType and index are set by the listeners before each request and
 * read by Reponse to decide between replacing and appending rows and whether to step the page
 * back.
 */
package com.example.administrator.pinto365.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.adapter.SpellStayAdapter;
import com.example.administrator.pinto365.bean.SearchHotelBean;
import com.example.administrator.pinto365.bean.SpellStayTuiJianBean;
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

public class SearchStayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The adapter wraps this exact list, and Reponse fills it in place, so one
     * notifyDataSetChanged call shows the new rows.
     */
    private List<SpellStayTuiJianBean.ResultDataBean.PageDataBean> resultData = new ArrayList<>();
    private SpellStayTuiJianBean response;
    private SpellStayAdapter adapter;
    private List<SearchHotelBean> list;

    @BindView(R.id.lv)
    ListView lv;

    @Override
    public int getLayout() {
        return R.layout.activity_search_hotel;
    }

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.leftButton)
    ImageButton leftButton;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int refreshType = 0;//下拉刷新0，上拉加载更多1
    /**
     * Zero-based page sent as currentPage. It is 0 after a refresh and one higher for each
     * successful load-more.
     */
    private int index = 0;
    private String longitude;
    private String latitude;
    private String citycode;

    @Override
    public void initView(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);

        titleTv.setText("民宿");
         // A non-empty saved adCode selects the stored code and coordinates; otherwise the fixed
         // defaults are used.
         if(!"".equals(Utils.spGet(this).getString("adCode",""))){
            citycode=Utils.spGet(this).getString("adCode","");
            if (StringUtils.isNotBlank("00")) {
                // Replaces the characters at positions 4 and 5 with "00", so "320508" becomes
                // "320500". Fewer than four characters make this replace throw.
                citycode = new StringBuilder(citycode).replace(4, 6, "00").toString();
            }
            latitude = Utils.spGet(this).getString("latitude", "");
            longitude = Utils.spGet(this).getString("longitude", "");
        }
        else {
            citycode="320500";
            latitude="31.303564074441766";
            longitude="120.59241222959322";
        }
        // The initial request uses page 0 with refreshType 0, so its reply replaces whatever the
        // list holds.
        net();
        adapter = new SpellStayAdapter(SearchStayActivity.this, resultData);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchStayActivity.this, H5Activity.class);
                intent.putExtra("type", 5);
                // Builds the detail URL from the member code and the tapped row's product code
                // with source type 3002, leaving the date and distance values empty.
                intent.putExtra("url", "http://203.0.113.1/aipinto/homeStay" + "?memberCode=" + userInfo.getMemberCode() + "&productCode=" + resultData.get(position).getCode() + "&sourceType=3002&inDatetime=&outDatetime=&distance=");
                intent.putExtra("productType", "3002");
                intent.putExtra("productCode", resultData.get(position).getCode());
                startActivity(intent);
            }
        });
        leftButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshType = 0;
                // Refresh restarts at page 0 and marks the reply to clear the list.
                index = 0;
                net();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshType = 1;
                // Moves to the next page before requesting it; Reponse steps back if the request
                // fails.
                index += 1;
                net();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButton:
                finish();
                break;
        }
    }

    @Override
    public void Reponse(EventMsg msg) {
        // Replies whose action differs from the one net passes to doPost are ignored here.
        if (msg.getAction().equals("aipinto/queryHomestays")) {//查询所有民宿
            if (msg.isSucess()) {
                try {
                    System.out.println(msg.getMsg());
                    response = gson.fromJson(msg.getMsg(), SpellStayTuiJianBean.class);
                    if (response != null) {
                        // On "0000", a refresh reply replaces the rows and a load-more reply
                        // appends its page.
                        if ("0000".equals(response.getResultCode())) {
                            if (refreshType == 0) {
                                resultData.clear();
                                resultData.addAll(response.getResultData().getPageData());
                            } else if (refreshType == 1) {
                                resultData.addAll(response.getResultData().getPageData());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            System.out.println(response.getResultDesc());
                            // Rolling back after a failed load-more means the next gesture retries
                            // the same page instead of skipping it.
                            if (refreshType == 1) {
                                index -= 1;//加载更多失败，下次仍加载这一页
                            }
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                    Toast.makeText(this, "获取信息失败！", Toast.LENGTH_SHORT).show();
                    if (refreshType == 1) {
                        index -= 1;
                    }
                }
            } else if (refreshType == 1) {
                index -= 1;//加载更多失败，下次仍加载这一页
            }
        }
    }

    /**
     * Sends one page request of 10 homestays; the third doPost argument is the action Reponse
     * matches on.
     */
    private void net() {
        // The token is read from the "config" preferences at every call; a missing value is sent
        // as an empty string.
        String token = getSharedPreferences("config", MODE_PRIVATE).getString("token", "");
        UtilsModel utilsModel = new UtilsModel();
        Params params = new Params();
        params.put("currentPage", index + "");//页码
        params.put("pageSize", 10 + "");//当前页 条数
        params.put("token", token);//返回的token
        params.put("showLng", longitude);//经度
        params.put("showLat", latitude);//纬度
        params.put("cityAreaCode", citycode);//城市
        utilsModel.doPost("http://203.0.113.1/aipinto/queryHomestays", params, "aipinto/queryHomestays", null, this);//参数 1.接口名称，2.入参，3.action，4.isSaveContext，5.activity
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields through SearchStayActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
