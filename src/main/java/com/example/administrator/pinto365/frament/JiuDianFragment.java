/*
 * Lists the member's saved hotel collection (productType "3001") 20 items per page, with
 * pull-to-refresh, load-more and an empty-state view. net posts the page, token, stored
 * coordinates and member code, and Reponse handles the reply under the same action string.
 * Add-collection and delete-collection events clear the list and query again. onResume resets to
 * page 0 and queries, so the list is reloaded each time the fragment becomes visible. Tapping a
 * row opens H5Activity with a detail URL built from the member code and the row's product code.
 */
package com.example.administrator.pinto365.frament;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.Base.BaseFragment;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.activity.H5Activity;
import com.example.administrator.pinto365.adapter.ColltionMinSuAdapter;
import com.example.administrator.pinto365.bean.CollctionMinSuBean;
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

public class JiuDianFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv)
    ListView lv;
    Unbinder unbinder;
    private ColltionMinSuAdapter adapter;
    private int mPageIndex = 0;

    /**
     * The same list object is handed to the adapter. Every change is made in place and followed by
     * notifyDataSetChanged.
     */
    private List<CollctionMinSuBean.ResultDataBean.PageDataBean> resultData = new ArrayList<>();
    private CollctionMinSuBean response;
    private String latitude;
    private String longitude;
    private boolean isRefresh;
    private RelativeLayout empty;

    @Override
    protected int getLayId() {
        return R.layout.activity_search_hotel1;
    }

    @Override
    protected void initView() {
        super.initView();
        // The empty view is shown by the ListView whenever the adapter has no rows.
        empty = rootView.findViewById(R.id.collection_empty);

        SharedPreferences sp1 = Utils.spGet(getActivity());
        // The coordinates are read once, when the view is set up. They default to empty strings
        // and are sent unchanged as showLat and showLng.
        latitude = sp1.getString("latitude", "");
        longitude = sp1.getString("longitude", "");

        lv.setEmptyView(empty);
        //创建适配器
        adapter = new ColltionMinSuAdapter(getActivity(), resultData);
        //给ListView设置适配器
        lv.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageIndex = 0;
                isRefresh = true;
                net();
                // finishRefresh runs right after the request is sent, so the spinner stops before
                // the reply arrives.
                refreshlayout.finishRefresh();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPageIndex = mPageIndex + 1;
                net();
                refreshlayout.finishLoadMore();
            }
        });

        //给ListView设置条目点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("type", 5);
                //h5里传入的url
                String url = "http://203.0.113.10/aipinto/houseInfo?" + "memberCode=" + BaseActivity.userInfo.getMemberCode() + "&productCode=" + resultData.get(position - lv.getHeaderViewsCount()).getProductCode() + "&sourceType=" + "3001" + "&inDatetime=&outDatetime=&distance=" + "";

                intent.putExtra("url", url);
                intent.putExtra("productType", "3001");
                intent.putExtra("productCode", resultData.get(position - lv.getHeaderViewsCount()).getProductCode());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void Reponse(EventMsg msg) {
//       共有的事件分发处理
        if (msg.getAction().equals("aipinto/addMemberCollection")) {
            resultData.clear();
            net();
        }
        if (msg.getAction().equals("aipinto/deleteMemberCollection")) {
            resultData.clear();
            net();
        }

        if (msg.getAction().equals("aipinto/queryMemberCollection")) {
            Log.e("QUERYMEMBERCOLLECTION", msg.getMsg());
            if (msg.isSucess()) {
                try {
                    // A parse error or any other exception inside this block is caught and ends
                    // handling silently, leaving the list as it was.
                    response = gson.fromJson(msg.getMsg(), CollctionMinSuBean.class);
                    if (response != null && response.getResultData() != null) {
                        // A pending pull-down refresh clears the list on the first reply that has
                        // result data, even if its code is not "0000".
                        if (isRefresh) {
                            resultData.clear();
                            isRefresh = false;
                        }
                        if ("0000".equals(response.getResultCode())) {
                            //第一页清空列表，加载更多接在后面
                            if (mPageIndex == 0) resultData.clear();
                            resultData.addAll(response.getResultData().getPageData());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), response.getResultDesc(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // When the reply has no result data, the adapter is notified only if the
                        // list is already empty, so the empty view can show.
                        if (resultData.size() == 0) {
                            resultData.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }

                } catch (Exception e) {
                    return;
                }


            }
        }
    }

    /**
     * Sends pageSize 20 and productType "3001" with the member code from BaseActivity.userInfo.
     * The action string given to doPost is the one Reponse matches on.
     */
    private void net() {
        SharedPreferences sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        Params params = new Params();
        params.put("currentPage", mPageIndex + "");
        params.put("pageSize", "20");
        params.put("token", sp.getString("token", ""));
        params.put("showLng", longitude);
        params.put("showLat", latitude);
        params.put("memberCode", BaseActivity.userInfo.getMemberCode());
        params.put("productType", "3001");//酒店类型
        new UtilsModel().doPost("http://203.0.113.10/aipinto/queryMemberCollection", params, "aipinto/queryMemberCollection", null, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 0 before querying makes the reply replace the list rather than add to
        // it, so returning to this screen does not duplicate rows.
        mPageIndex = 0;
        net();
    }
}
