/*
 * Shows the signed-in member's orders in five tabbed lists, one per order status, each in its own
 * pull-to-refresh panel. Every refresh, load-more or first visit to a tab calls loadData, which
 * posts a page request whose action string ends with the status number. Reponse parses that number
 * to choose the list and adapter to fill. The shared refreshType, set just before each request,
 * decides whether the page replaces the list or is appended. Deletes start from a local "delOrder"
 * broadcast; a successful delete sends "flush", which reloads page 0 of the visible tab.
 */
package com.example.administrator.pinto365.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.adapter.OrderAdapter;
import com.example.administrator.pinto365.bean.OrderCancelBean;
import com.example.administrator.pinto365.bean.OrderBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab position, orderFormStatus, panel, list, adapter and page counter all line up by number: tab
 * i uses status i, refreshLayout(i+1), lv(i+1), list(i+1), adapter(i+1) and index(i+1). Status 0
 * means all orders. Any change to one of these sets has to follow the same numbering.
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.leftButton)
    ImageButton leftButton;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.lv1)
    ListView lv1;
    @BindView(R.id.lv2)
    ListView lv2;
    @BindView(R.id.lv3)
    ListView lv3;
    @BindView(R.id.lv4)
    ListView lv4;
    @BindView(R.id.lv5)
    ListView lv5;

    @BindView(R.id.refreshLayout1)
    SmartRefreshLayout refreshLayout1;
    @BindView(R.id.refreshLayout2)
    SmartRefreshLayout refreshLayout2;
    @BindView(R.id.refreshLayout3)
    SmartRefreshLayout refreshLayout3;
    @BindView(R.id.refreshLayout4)
    SmartRefreshLayout refreshLayout4;
    @BindView(R.id.refreshLayout5)
    SmartRefreshLayout refreshLayout5;

    /**
     * Listens on the app-local LocalBroadcastManager for "delOrder" and asks the user to confirm a
     * delete.
     */
    private BroadcastReceiver broadcastReceiver;

    private IntentFilter intentFilter;

    /**
     * Registered with the context itself, not the local manager, because Reponse sends "flush"
     * through the context's sendBroadcast.
     */
    private BroadcastReceiver receiver;

    private IntentFilter filter;

    /**
     * Read in initView and sent with every order request. It is an empty string when no token was
     * saved under "config".
     */
    private String token;

    /**
     * Array order is the tab order, so entry i must be the title for order status i.
     */
    private String[] tabTitle = {"全部订单", "待付款", "待出行", "待点评", "退款售后"};

    /**
     * Kept in step with the selected tab. The "flush" receiver reads it to decide which list to
     * reload.
     */
    private int tabIndex = 0;

    /**
     * One value shared by all five tabs. Reponse reads it when a reply arrives, not when the
     * request was sent.
     */
    private int refreshType = 0;//0刷新  1加载更多

    /**
     * Each list is the backing data of the adapter on the next line. Reponse mutates the list and
     * then notifies that adapter.
     */
    private List<OrderBean.PageDataEntity> list1;
    private OrderAdapter adapter1;

    private List<OrderBean.PageDataEntity> list2;
    private OrderAdapter adapter2;

    private List<OrderBean.PageDataEntity> list3;
    private OrderAdapter adapter3;

    private List<OrderBean.PageDataEntity> list4;
    private OrderAdapter adapter4;

    private List<OrderBean.PageDataEntity> list5;
    private OrderAdapter adapter5;

    /**
     * @param index   当前页数
     * @param orderFormStatus  订单状态，0为全部
     */
    public void loadData(int index, int orderFormStatus) {
        // Builds the request fields and hands the post to UtilsModel. The reply comes back later
        // through Reponse, not from this call.
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        params.put("memberCode", userInfo.getMemberCode());
        // Status 0 leaves the filter out entirely, so that request covers orders of every status.
        if (orderFormStatus != 0) {
            params.put("orderFormStatus", orderFormStatus + "");
        }
        // Pages are counted from 0 and hold 10 rows. For example, loadData(2, 3) asks for
        // currentPage "2", orderFormStatus "3" and gets the action "aipinto/order/queryPage/3",
        // which Reponse routes to list4.
        params.put("currentPage", index + "");
        params.put("pageSize", "10");
        params.put("token", token);
        //action 带上订单状态，返回的数据放回请求它的那个标签
        model.doPost("http://203.0.113.10/aipinto/order/queryPage", params, "aipinto/order/queryPage/" + orderFormStatus, null, OrderActivity.this);
    }

    /**
     * Zero-based page counters, one per tab. Refresh resets a counter to 0 and load-more
     * increments it before the request.
     */
    private int index1 = 0;//分页
    private int index2 = 0;
    private int index3 = 0;
    private int index4 = 0;
    private int index5 = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String orderCode = intent.getStringExtra("orderCode");
                // A missing or empty orderCode is ignored, so no dialog appears.
                if (orderCode != null && !"".equals(orderCode)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(OrderActivity.this);
                    builder.setTitle("是否删除订单？");
                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The delete post only queues the request. Reponse shows the result
                            // and triggers the reload, and the list is not touched here.
                            UtilsModel model = new UtilsModel();
                            Params params = new Params();
                            params.put("orderCode", orderCode);
                            params.put("memberCode", userInfo.getMemberCode());
                            params.put("token", token);
                            model.doPost("http://203.0.113.10/aipinto/order/del", params, "aipinto/order/del", null, OrderActivity.this);
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.show();
                }
            }
        };
        intentFilter = new IntentFilter("delOrder");
        //只收本应用订单列表发出的删除请求
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reloads only the visible tab, starting again at page 0 with replace semantics.
                // Other tabs keep their current rows until they are refreshed.
                refreshType = 0;
                if (tabIndex == 0) {
                    index1 = 0;
                    loadData(index1, 0);
                } else if (tabIndex == 1) {
                    index2 = 0;
                    loadData(index2, 1);
                } else if (tabIndex == 2) {
                    index3 = 0;
                    loadData(index3, 2);
                } else if (tabIndex == 3) {
                    index4 = 0;
                    loadData(index4, 3);
                } else if (tabIndex == 4) {
                    index5 = 0;
                    loadData(index5, 4);
                }

            }
        };
        filter = new IntentFilter("flush");
        registerReceiver(receiver, filter);

        // Declared as a field and read here, before any loadData call in this method.
        token = getSharedPreferences("config", MODE_PRIVATE).getString("token", "");
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        titleTv.setText("订单");

        leftButton.setOnClickListener(this);

        // The "all orders" tab holds orders of mixed status. Its click handler below picks the
        // detail screen from each row's own status.
        list1 = new ArrayList<>();
        adapter1 = new OrderAdapter(OrderActivity.this, list1, 0);
        lv1.setAdapter(adapter1);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Statuses are compared as strings. "1" to "4" each open their own screen, and any
                // other value, including null, falls through to the refund screen.
                if ("1".equals(list1.get(position).getOrderFormStatus())) {
                    Intent intent = new Intent(OrderActivity.this, ToBePayActivity.class);
                    intent.putExtra("orderCode", list1.get(position).getOrderCode());
                    startActivity(intent);
                } else if ("2".equals(list1.get(position).getOrderFormStatus())) {
                    Intent intent = new Intent(OrderActivity.this, NoTripActivity.class);
                    intent.putExtra("orderCode", list1.get(position).getOrderCode());
                    startActivity(intent);
                } else if ("3".equals(list1.get(position).getOrderFormStatus())) {
                    Intent intent = new Intent(OrderActivity.this, OrderCommentActivity.class);
                    intent.putExtra("orderCode", list1.get(position).getOrderCode());
                    startActivity(intent);
                } else if ("4".equals(list1.get(position).getOrderFormStatus())) {
                    Intent intent = new Intent(OrderActivity.this, OverPayActivity.class);
                    intent.putExtra("orderCode", list1.get(position).getOrderCode());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(OrderActivity.this, OrderRefundActivity.class);
                    intent.putExtra("orderCode", list1.get(position).getOrderCode());
                    startActivity(intent);
                }
            }
        });
        // The spinner is closed as soon as the request is queued. The rows change later, when
        // Reponse handles the reply.
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshType = 0;
                index1 = 0;
                loadData(index1, 0);
                refreshLayout1.finishRefresh();
            }
        });
        refreshLayout1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Marks the reply as append-only and moves to the next page. For example, after
                // the first load index1 is 0, so this requests page 1.
                refreshType = 1;
                index1++;
                loadData(index1, 0);
                refreshLayout1.finishLoadMore();
            }
        });


        // In the single-status tabs every row shares the tab's status, so each click handler opens
        // one fixed screen.
        list2 = new ArrayList<>();
        adapter2 = new OrderAdapter(OrderActivity.this, list2, 1);
        lv2.setAdapter(adapter2);
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OrderActivity.this, ToBePayActivity.class);
                intent.putExtra("orderCode", list2.get(position).getOrderCode());
                startActivity(intent);
            }
        });
        refreshLayout2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshType = 0;
                index2 = 0;
                loadData(index2, 1);
                refreshLayout2.finishRefresh();
            }
        });
        refreshLayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshType = 1;
                index2++;
                loadData(index2, 1);
                refreshLayout2.finishLoadMore();
            }
        });


        list3 = new ArrayList<>();
        adapter3 = new OrderAdapter(OrderActivity.this, list3, 2);
        lv3.setAdapter(adapter3);
        lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OrderActivity.this, NoTripActivity.class);
                intent.putExtra("orderCode", list3.get(position).getOrderCode());
                startActivity(intent);
            }
        });
        refreshLayout3.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshType = 0;
                index3 = 0;
                loadData(index3, 2);
                refreshLayout3.finishRefresh();
            }
        });
        refreshLayout3.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshType = 1;
                index3++;
                loadData(index3, 2);
                refreshLayout3.finishLoadMore();
            }
        });

        list4 = new ArrayList<>();
        adapter4 = new OrderAdapter(OrderActivity.this, list4, 3);
        lv4.setAdapter(adapter4);
        lv4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OrderActivity.this, OrderCommentActivity.class);
                intent.putExtra("orderCode", list4.get(position).getOrderCode());
                startActivity(intent);
            }
        });
        refreshLayout4.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshType = 0;
                index4 = 0;
                loadData(index4, 3);
                refreshLayout4.finishRefresh();
            }
        });
        refreshLayout4.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshType = 1;
                index4++;
                loadData(index4, 3);
                refreshLayout4.finishLoadMore();
            }
        });

        list5 = new ArrayList<>();
        adapter5 = new OrderAdapter(OrderActivity.this, list5, 4);
        lv5.setAdapter(adapter5);
        lv5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OrderActivity.this, OrderRefundActivity.class);
                intent.putExtra("orderCode", list5.get(position).getOrderCode());
                startActivity(intent);
            }
        });
        refreshLayout5.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshType = 0;
                index5 = 0;
                loadData(index5, 4);
                refreshLayout5.finishRefresh();
            }
        });
        refreshLayout5.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshType = 1;
                index5++;
                loadData(index5, 4);
                refreshLayout5.finishLoadMore();
            }
        });

        // The caller picks the starting tab with the "type" extra, which defaults to 0. A value
        // outside 0 to 4 matches no branch in tabLayoutdata, so no panel is switched and nothing
        // loads.
        tabIndex = getIntent().getIntExtra("type", 0);//进入时选中的子页
        tabLayoutdata();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from this activity's views. Each of those fields is null
        // until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order;
    }

    @Override
    public void Reponse(EventMsg msg) {
        if (msg.getAction().startsWith("aipinto/order/queryPage/")) {
            // The suffix is the status number that loadData appended. For example,
            // "aipinto/order/queryPage/2" yields 2, which selects list3 and adapter3.
            int orderFormStatus = Integer.parseInt(msg.getAction().substring("aipinto/order/queryPage/".length()));
            if (msg.isSucess()) {
                try {
                    System.out.println(msg.getMsg());
                    OrderBean bean = gson.fromJson(msg.getMsg(), OrderBean.class);
                    System.out.println(bean);
                    if (bean != null) {
                        // Only result code "0000" changes a list. Any other code leaves the lists
                        // as they were and shows nothing.
                        if ("0000".equals(bean.getResultCode())) {
                            if (orderFormStatus == 0) {
                                // The replace-or-append choice comes from refreshType as it is
                                // when the reply arrives.
                                if (refreshType == 0) {//刷新
                                    list1.clear();
                                    list1.addAll(bean.getResultData().getPageData());
                                } else if (refreshType == 1) {//加载更多
                                    list1.addAll(bean.getResultData().getPageData());
                                }
                                // Runs after either branch so the ListView redraws from the
                                // updated backing list.
                                adapter1.notifyDataSetChanged();
                            } else if (orderFormStatus == 1) {//待付款
                                if (refreshType == 0) {//刷新
                                    list2.clear();
                                    list2.addAll(bean.getResultData().getPageData());
                                } else if (refreshType == 1) {//加载更多
                                    list2.addAll(bean.getResultData().getPageData());
                                }
                                adapter2.notifyDataSetChanged();
                            } else if (orderFormStatus == 2) {
                                if (refreshType == 0) {//刷新
                                    list3.clear();
                                    list3.addAll(bean.getResultData().getPageData());
                                } else if (refreshType == 1) {//加载更多
                                    list3.addAll(bean.getResultData().getPageData());
                                }
                                adapter3.notifyDataSetChanged();
                            } else if (orderFormStatus == 3) {
                                if (refreshType == 0) {//刷新
                                    list4.clear();
                                    list4.addAll(bean.getResultData().getPageData());
                                } else if (refreshType == 1) {//加载更多
                                    list4.addAll(bean.getResultData().getPageData());
                                }
                                adapter4.notifyDataSetChanged();
                            } else if (orderFormStatus == 4) {
                                if (refreshType == 0) {//刷新
                                    list5.clear();
                                    list5.addAll(bean.getResultData().getPageData());
                                } else if (refreshType == 1) {//加载更多
                                    list5.addAll(bean.getResultData().getPageData());
                                }
                                adapter5.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("分页查询订单列表失败");
                    Toast.makeText(this, "分页查询订单列表失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (msg.getAction().equals("aipinto/order/del")) {
            if (msg.isSucess()) {
                try {
                    System.out.println(msg.getMsg());
                    OrderCancelBean bean = gson.fromJson(msg.getMsg(), OrderCancelBean.class);
                    // A null bean shows a fixed failure text. Otherwise the server's own
                    // description is shown and the lists are not refreshed.
                    if (bean == null || !"0000".equals(bean.getResultCode())) {
                        Toast.makeText(this, bean == null ? "删除失败" : bean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                    // Goes through the context broadcast so that the "flush" receiver registered
                    // in initView reloads page 0 of the visible tab.
                    sendBroadcast(new Intent("flush"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Builds the five tabs and shows the starting panel with its first page. It then styles the
     * tab bar and attaches the selection listener that switches panels from then on.
     */
    private void tabLayoutdata() {
        for (int i = 0; i < tabTitle.length; i++) {
            // The tab matching tabIndex is added already selected, so the bar opens on the tab the
            // caller asked for.
            if (i == tabIndex) {
                mTabLayout.addTab(mTabLayout.newTab().setText(tabTitle[i]), true);
            } else {
                mTabLayout.addTab(mTabLayout.newTab().setText(tabTitle[i]));
            }
        }
        // The listener is attached only after the tabs are added, so that first selection never
        // reaches it. This block therefore shows the starting panel and requests its page itself.
        if (tabIndex == 0) {
            refreshLayout1.setVisibility(View.VISIBLE);
            refreshLayout2.setVisibility(View.GONE);
            refreshLayout3.setVisibility(View.GONE);
            refreshLayout4.setVisibility(View.GONE);
            refreshLayout5.setVisibility(View.GONE);
            loadData(index1, 0);
        } else if (tabIndex == 1) {
            refreshLayout1.setVisibility(View.GONE);
            refreshLayout2.setVisibility(View.VISIBLE);
            refreshLayout3.setVisibility(View.GONE);
            refreshLayout4.setVisibility(View.GONE);
            refreshLayout5.setVisibility(View.GONE);
            loadData(index2, 1);
        } else if (tabIndex == 2) {
            refreshLayout1.setVisibility(View.GONE);
            refreshLayout2.setVisibility(View.GONE);
            refreshLayout3.setVisibility(View.VISIBLE);
            refreshLayout4.setVisibility(View.GONE);
            refreshLayout5.setVisibility(View.GONE);
            loadData(index3, 2);
        } else if (tabIndex == 3) {
            refreshLayout1.setVisibility(View.GONE);
            refreshLayout2.setVisibility(View.GONE);
            refreshLayout3.setVisibility(View.GONE);
            refreshLayout4.setVisibility(View.VISIBLE);
            refreshLayout5.setVisibility(View.GONE);
            loadData(index4, 3);
        } else if (tabIndex == 4) {
            refreshLayout1.setVisibility(View.GONE);
            refreshLayout2.setVisibility(View.GONE);
            refreshLayout3.setVisibility(View.GONE);
            refreshLayout4.setVisibility(View.GONE);
            refreshLayout5.setVisibility(View.VISIBLE);
            loadData(index5, 4);
        }
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //改变默认选项卡的文字颜色
        mTabLayout.setTabTextColors(Color.BLACK, Color.parseColor("#FF3B4D"));
        //改变默认选项卡的底部颜色
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF3B4D"));
        // Each branch shows one panel, hides the other four and records the new tabIndex for the
        // "flush" receiver.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    refreshLayout1.setVisibility(View.VISIBLE);
                    refreshLayout2.setVisibility(View.GONE);
                    refreshLayout3.setVisibility(View.GONE);
                    refreshLayout4.setVisibility(View.GONE);
                    refreshLayout5.setVisibility(View.GONE);
                    tabIndex = 0;
                    // A tab is fetched only while its list is empty, so switching back keeps the
                    // rows and page counter it already had. It does not load again.
                    if (list1.size() == 0) {
                        loadData(index1, 0);
                    }
                } else if (tab.getPosition() == 1) {
                    refreshLayout1.setVisibility(View.GONE);
                    refreshLayout2.setVisibility(View.VISIBLE);
                    refreshLayout3.setVisibility(View.GONE);
                    refreshLayout4.setVisibility(View.GONE);
                    refreshLayout5.setVisibility(View.GONE);
                    tabIndex = 1;
                    if (list2.size() == 0) {
                        loadData(index2, 1);
                    }
                } else if (tab.getPosition() == 2) {
                    refreshLayout1.setVisibility(View.GONE);
                    refreshLayout2.setVisibility(View.GONE);
                    refreshLayout3.setVisibility(View.VISIBLE);
                    refreshLayout4.setVisibility(View.GONE);
                    refreshLayout5.setVisibility(View.GONE);
                    tabIndex = 2;
                    if (list3.size() == 0) {
                        loadData(index3, 2);
                    }
                } else if (tab.getPosition() == 3) {
                    refreshLayout1.setVisibility(View.GONE);
                    refreshLayout2.setVisibility(View.GONE);
                    refreshLayout3.setVisibility(View.GONE);
                    refreshLayout4.setVisibility(View.VISIBLE);
                    refreshLayout5.setVisibility(View.GONE);
                    tabIndex = 3;
                    if (list4.size() == 0) {
                        loadData(index4, 3);
                    }
                } else if (tab.getPosition() == 4) {
                    refreshLayout1.setVisibility(View.GONE);
                    refreshLayout2.setVisibility(View.GONE);
                    refreshLayout3.setVisibility(View.GONE);
                    refreshLayout4.setVisibility(View.GONE);
                    refreshLayout5.setVisibility(View.VISIBLE);
                    tabIndex = 4;
                    if (list5.size() == 0) {
                        loadData(index5, 4);
                    }
                }
            }

            // Unselecting and reselecting a tab do nothing, so tapping the current tab does not
            // reload it.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


}
