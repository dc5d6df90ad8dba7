/*
 * Shows a paged "discover" list that loads 10 items per request and supports pull-to-refresh and
 * load-more. FindNet posts the current page number and the stored token. The reply comes back
 * through Reponse under the same action string and is appended to pageDate, which is the list the
 * adapter displays. The title bar's right button opens the message screen for a logged-in user, or
 * the login screen otherwise.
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.pinto365.Base.BaseFragment;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.activity.LoginActivity;
import com.example.administrator.pinto365.activity.MessageActivity;
import com.example.administrator.pinto365.adapter.FindAdapter;
import com.example.administrator.pinto365.bean.FindBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rightButton2)
    ImageButton rightButton2;
    @BindView(R.id.lv)
    ListView lv;
    Unbinder unbinder;

    /**
     * Handles every event delivered to this fragment but only reacts to the discover-list action.
     * On success it parses the JSON into FindBean; on failure it only rolls back the page counter.
     */
    @Override//所有的事件分发,
    public void Reponse(EventMsg msg) {

        if(msg.getAction().equals("aipinto/queryDiscoverList")){
            Log.e(" Const.DISCOVER",msg.getMsg());
            if (msg.isSucess()) {
                FindBean find = gson.fromJson(msg.getMsg(), FindBean.class);
                // Clearing happens on the first successful reply after a pull-down, before the
                // result code is checked. A refresh that returns a code other than "0000"
                // therefore still empties pageDate. isRefresh stays true until such a successful
                // reply arrives.
                if (isRefresh) {
                    pageDate.clear();
                    isRefresh = false;
                }
                // Only "0000" appends data. The null checks skip the append when the reply has no
                // page or pageData, so the adapter is not notified in that case.
                if (find.getResultCode().equals("0000")) {
                    if (pageDate != null && find.getPage() != null && find.getPage().getPageData() != null) {
                        pageDate.addAll(find.getPage().getPageData());
                        findAdapter.notifyDataSetChanged();
                    }
                } else {
                    System.out.println(find.getResultDesc());
                }
            } else if (mPageIndex > 0) {
                mPageIndex = mPageIndex - 1;//加载更多失败，下次仍加载这一页
            }
        }
    }
    //下拉刷新
    private RefreshLayout refreshLayout1;
    /**
     * This is the same list object handed to FindAdapter. It is changed in place, and
     * notifyDataSetChanged is called after appends.
     */
    List<FindBean.PageBean.PageDataBean> pageDate = new ArrayList<>();
    FindAdapter findAdapter;
    /**
     * Page index that is sent as currentPage. A refresh resets it to 0, load-more adds 1, and a
     * failed reply takes 1 back.
     */
    private int mPageIndex = 0;
    /**
     * Set by pull-down refresh so the next successful reply replaces the list instead of adding to
     * it.
     */
    private boolean isRefresh;

    @Override
    protected void initView() {
        super.initView();
        refreshLayout1 = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);


        rightButton2.setVisibility(View.VISIBLE);
        titleTv.setText(" 发现");
        rightButton2.setImageResource(R.mipmap.information);
        rightButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("右上角的消息按钮");
                // An empty or missing memberCode in the shared preferences counts as logged out.
                SharedPreferences sp=Utils.spGet(getContext());
                String memberCode = sp.getString("memberCode", "");
                if (memberCode==null || "".equals(memberCode)) {
                    Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The first fetch is sent with mPageIndex 0 before the refresh and load-more listeners and
        // the adapter are set up.
        FindNet();
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {//下拉
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageIndex = 0;
                isRefresh = true;
                FindNet();
                // finishRefresh is called right after sending the request, not when the reply
                // arrives, so the spinner stops before the data lands.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout1.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page before fetching. Reponse undoes this step if the request
                // fails.
                mPageIndex = mPageIndex + 1;
                FindNet();
                refreshlayout.finishLoadMore();
            }


        });
        findAdapter =new FindAdapter(getActivity(),pageDate);
        lv.setAdapter(findAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("点击发现列表的一项");
            }
        });
    }


    /**
     * Builds the request with currentPage from mPageIndex, a fixed pageSize of 10 and the token
     * from the "config" preferences (empty if none is stored). The action string passed to doPost
     * is the same one Reponse matches on.
     */
    private void FindNet() {
        SharedPreferences sp = getActivity().getSharedPreferences("config",Context.MODE_PRIVATE);
        Params params = new Params();
        params.put("currentPage",mPageIndex+"");
        params.put("pageSize","10");
        params.put("token",sp.getString("token",""));
        new UtilsModel().doPost("http://203.0.113.10/aipinto/queryDiscoverList", params,"aipinto/queryDiscoverList", null,getActivity());
    }


    @Override
    protected int getLayId() {
        return R.layout.fragment_find_page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view that super.onCreateView returns, and keeps the
        // Unbinder so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }
}
