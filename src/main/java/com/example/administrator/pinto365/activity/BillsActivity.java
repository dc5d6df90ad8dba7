/*
 * Bill list page: initView binds an adapter to the list, sets an empty-state text view and calls
 * DateRequest, which posts the token and member code with Const.QUERYBILL as the action. The
 * result comes back through the bus to Reponse, which parses it with Gson and either refills the
 * list or shows the server's message in the empty view.
 */
package com.example.administrator.pinto365.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.adapter.BillsAdapter;
import com.example.administrator.pinto365.bean.BillsBean;
import com.example.administrator.pinto365.utils.Const;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的用途：帐单（钱包的交易记录）
 */
public class BillsActivity extends BaseActivity {

    private ImageButton leftButton;
    private TextView titleTv;
    private ListView lv;
    private TextView emptyTv;
    private List<BillsBean.ResultDataBean.PageBean.PageDataBean> list = new ArrayList<>();
    private BillsAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_bills;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        leftButton = findViewById(R.id.leftButton);
        titleTv = findViewById(R.id.title_tv);
        lv = findViewById(R.id.lv);
        emptyTv = findViewById(R.id.empty_tv);
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        titleTv.setText("帐单");
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyTv.setText("暂无帐单");
        // The list shows emptyTv whenever the adapter has no rows, so the same view carries both
        // the no-bills text and any server message.
        lv.setEmptyView(emptyTv);
        adapter = new BillsAdapter(this, list);
        lv.setAdapter(adapter);
        DateRequest();
    }

    /*帐单*/
    private void DateRequest() {
        SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
        Params params = new Params();
        // Reads the saved token from "config", sending an empty string if none was saved; the
        // member code comes from the shared userInfo and is null before login.
        params.put("token", config.getString("token", ""));
        params.put("byMemberCode", BaseActivity.userInfo.getMemberCode());
        new UtilsModel().doPost(Const.URL4 + Const.QUERYBILL, params, Const.QUERYBILL, null, this);
    }

    @Override
    public void Reponse(EventMsg event) {
        // Every bus event reaches this page, so only QUERYBILL results are handled.
        if (event.getAction().equals(Const.QUERYBILL)) {
            Log.e("QUERYBILL", event.getMsg());
            if (event.isSucess()) {
                try {
                    // A parse failure or a missing nested object throws into the catch below,
                    // leaving the list as it was.
                    BillsBean billsBean = gson.fromJson(event.getMsg(), BillsBean.class);
                    if ("0000".equals(billsBean.getResultCode())) {
                        // The adapter holds this same list object, so its contents are replaced in
                        // place and the adapter notified instead of building a new adapter.
                        list.clear();
                        list.addAll(billsBean.getResultData().getPage().getPageData());
                        adapter.notifyDataSetChanged();
                    } else {
                        // Any code other than "0000" keeps the old rows and shows the description,
                        // which is visible only while the list is empty.
                        emptyTv.setText(billsBean.getResultDesc());
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
