/*
 * Loads one page of the member's messages and shows them in a list. initView binds a SimpleAdapter
 * to the messages list and posts a single request for page 0 with 20 items, sending the member
 * code and token. The reply comes back to Reponse under the same action string that was passed to
 * doPost. Each returned entry becomes a map keyed title, content and createDatetime, is appended
 * to messages, and then the adapter is refreshed. While the list has no rows, the message_empty
 * view shows in its place.
 */
package com.example.administrator.pinto365.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.MessageBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心：会员的推送信息（aipinto/queryMessageListPage）
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared with the adapter, which reads this exact list object. Rows are only ever appended
     * here, never cleared, so a second successful reply would add its rows after the first ones.
     */
    private List<Map<String, String>> messages = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title_tv)).setText("消息中心");
        ImageButton leftButton = findViewById(R.id.leftButton);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        ListView lv = findViewById(R.id.lv);
        lv.setEmptyView(findViewById(R.id.message_empty));
        // The key array and the id array pair up by index: "title" fills message_title, "content"
        // fills message_content and "createDatetime" fills message_time. The maps built in Reponse
        // must use these exact keys.
        adapter = new SimpleAdapter(this, messages, R.layout.activity_message_item,
                new String[]{"title", "content", "createDatetime"}, new int[]{R.id.message_title, R.id.message_content, R.id.message_time});
        lv.setAdapter(adapter);
        Params params = new Params();
        params.put("memberCode", userInfo.getMemberCode());
        params.put("currentPage", "0");
        params.put("pageSize", "20");
        params.put("token", userInfo.getToken());
        // The third argument is the action tag the reply carries back. Reponse matches on this
        // exact string, so the two must stay identical.
        new UtilsModel().doPost("http://203.0.113.10/aipinto/queryMessageListPage", params, "aipinto/queryMessageListPage", null, this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.leftButton) {
            finish();
        }
    }

    @Override
    public void Reponse(EventMsg msg) {
        // A failed request for this action, or any other action, falls through with no toast.
        if (msg.getAction().equals("aipinto/queryMessageListPage") && msg.isSucess()) {
            MessageBean bean = gson.fromJson(msg.getMsg(), MessageBean.class);
            // Rows are added only when resultCode equals "0000" and resultData is non-null. Any
            // other result shows resultDesc as a toast instead.
            if ("0000".equals(bean.getResultCode()) && bean.getResultData() != null) {
                for (MessageBean.ResultDataBean.PageDataBean message : bean.getResultData().getPageData()) {
                    Map<String, String> row = new HashMap<>();
                    row.put("title", message.getTitle());
                    row.put("content", message.getContent());
                    row.put("createDatetime", message.getCreateDatetime());
                    messages.add(row);
                }
                // Needed because the adapter holds the same list. Without this call the appended
                // rows would not be drawn.
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, bean.getResultDesc(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
