/*
 * Shows the member's collection entries for product type "3002" as a paged, pull-to-refresh list,
 * and opens a web detail page for a tapped row. net() posts one page request built from
 * mPageIndex, the stored coordinates, the token and the member code, tagged with SHOUCANGMINSU.
 * Reponse picks out that tag, parses the JSON reply and fills resultData, which the adapter
 * renders. Refresh, load-more, onResume and collection add/delete events all lead into net().
 * mPageIndex and isRefresh are the shared state that decides whether a reply replaces the list or
 * extends it.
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

public class MinSuFragment extends BaseFragment {

    /**
     * Tag handed to doPost in net() and matched against EventMsg actions in Reponse to recognise
     * the list reply.
     */
    private static final String SHOUCANGMINSU = "SHOUCANGMINSU";
    /**
     * Zero-based page sent as currentPage; 0 makes a successful reply replace the list, higher
     * values make it append.
     */
    private int mPageIndex = 0;
    /**
     * Set by pull-to-refresh so the next parsed reply clears the list first; Reponse resets it to
     * false.
     */
    private boolean isRefresh;
    private String latitude;
    private String longitude;
    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<CollctionMinSuBean.ResultDataBean.PageDataBean> resultData = new ArrayList<>();
    private ColltionMinSuAdapter adapter;
    private RelativeLayout empty;
    @BindView(R.id.lv)
    ListView lv;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Works on the ButterKnife-bound lv and refreshLayout, so it depends on the binding made in
     * onCreateView.
     */
    @Override
    protected void initView() {
        super.initView();
        // Coordinates fall back to empty strings when none are stored, and are sent as they are in
        // every request.
        latitude = Utils.spGet(getActivity()).getString("latitude", "");
        longitude = Utils.spGet(getActivity()).getString("longitude", "");
        empty = rootView.findViewById(R.id.collection_empty);

        net();
        lv.setEmptyView(empty);
        adapter = new ColltionMinSuAdapter(getActivity(), resultData);
        lv.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageIndex = 0;
                isRefresh = true;
                net();
                // The indicator is closed at once; the rows change later, when Reponse handles the
                // reply.
                refreshLayout.finishRefresh();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after two load-mores mPageIndex is 2, so the request asks for the third
                // page of 20 and its rows are appended after the 40 already shown.
                mPageIndex++;
                net();
                refreshLayout.finishLoadMore();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("type", 5);
                // The row index is offset by the header count so taps map onto resultData; member
                // code, product code and the same "3002" source type go into the query, with dates
                // and distance left empty.
                intent.putExtra("url", "http://203.0.113.10/aipinto/homeStay?memberCode=" + BaseActivity.userInfo.getMemberCode() + "&productCode=" + resultData.get(position - lv.getHeaderViewsCount()).getProductCode() + "&sourceType=" + "3002" + "&inDatetime=&outDatetime=&distance=");
                intent.putExtra("productType", "3002");
                intent.putExtra("productCode", resultData.get(position - lv.getHeaderViewsCount()).getProductCode());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Only the two collection-change actions and the SHOUCANGMINSU reply are acted on; any other
     * action is ignored.
     */
    @Override
    public void Reponse(EventMsg msg) {
        // A collection changed elsewhere, so the list is emptied and reloaded with the current
        // mPageIndex.
        if (msg.getAction().equals("aipinto/addMemberCollection")) {
            resultData.clear();
            net();
        }
        if (msg.getAction().equals("aipinto/deleteMemberCollection")) {
            resultData.clear();
            net();
        }
        if (msg.getAction().equals(SHOUCANGMINSU)) {
            Log.e(SHOUCANGMINSU, msg.getMsg());
            if (msg.isSucess()) {
                try {
                    // Parsing sits inside the try, so a malformed body leaves the list as it was.
                    CollctionMinSuBean collctionMinSuBean = gson.fromJson(msg.getMsg(), CollctionMinSuBean.class);
                    if (collctionMinSuBean != null && collctionMinSuBean.getResultData() != null) {
                        if (isRefresh) {
                            resultData.clear();
                            isRefresh = false;
                        }
                        // Only result code "0000" counts as success; any other code shows
                        // resultDesc in a toast and keeps the current rows.
                        if ("0000".equals(collctionMinSuBean.getResultCode())) {
                            if (mPageIndex == 0) resultData.clear();//第一页清空列表，加载更多接在后面
                            resultData.addAll(collctionMinSuBean.getResultData().getPageData());
                            //返回数据成功
                            adapter.notifyDataSetChanged();
                        } else {
                            //返回数据失败
                            Toast.makeText(getActivity(), collctionMinSuBean.getResultDesc() + "333", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // With no result data, the adapter is refreshed only when the list is
                        // already empty.
                        if (resultData.size() == 0) {
                            resultData.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {

                }

            }

        }


    }

    /**
     * Builds and posts one page request; its answer arrives later through Reponse, not as a return
     * value.
     */
    private void net() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        Params params = new Params();
        params.put("currentPage", "" + mPageIndex);//当前页数
        // Fixed page size of 20 rows, which the load-more paging relies on.
        params.put("pageSize", "20");
        params.put("token", sharedPreferences.getString("token", ""));
        params.put("showLng", longitude);//显示经度
        params.put("showLat", latitude);//显示纬度
        params.put("memberCode", BaseActivity.userInfo.getMemberCode());
        params.put("productType", "3002");
        new UtilsModel().doPost("http://203.0.113.10/aipinto/queryMemberCollection", params, SHOUCANGMINSU, null, getActivity());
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
        // Each time the fragment resumes, the first page is fetched again, and its reply replaces
        // the list because mPageIndex is 0.
        mPageIndex = 0;
        net();
    }

    @Override
    protected int getLayId() {
        return R.layout.activity_search_hotel1;
    }
}
