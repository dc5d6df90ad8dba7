/*
 * Bank card list page: initView sets up the title bar with a back button that closes the page,
 * then fills the list with two fixed cards built by bank() and shows them through BankAdapter. No
 * request is made, so Reponse ignores every bus event.
 */
package com.example.administrator.pinto365.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.adapter.BankAdapter;
import com.example.administrator.pinto365.bean.BankBean;
import com.example.administrator.pinto365.utils.EventMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的用途：银行卡。没有查询银行卡的接口，卡片是本地数据（BankBean 带卡面背景 bgRes）
 */
public class BankActivity extends BaseActivity {

    private ImageButton leftButton;
    private TextView titleTv;
    private ListView lv;
    private List<BankBean> list = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_bank;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        leftButton = findViewById(R.id.leftButton);
        titleTv = findViewById(R.id.title_tv);
        lv = findViewById(R.id.lv);
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        titleTv.setText("银行卡");
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Card numbers are stored already masked, showing only the last four digits.
        list.add(bank("中国银行", "储蓄卡", "**** **** **** 6688"));
        list.add(bank("招商银行", "信用卡", "**** **** **** 1024"));
        lv.setAdapter(new BankAdapter(this, list));
    }

    /**
     * Builds one card bean; every card gets the same background image, so cards differ only in
     * their text.
     */
    private BankBean bank(String name, String type, String card) {
        BankBean bean = new BankBean();
        bean.name = name;
        bean.type = type;
        bean.card = card;
        bean.bgRes = R.mipmap.mine_bank_card;
        return bean;
    }

    @Override
    public void Reponse(EventMsg msg) {

    }
}
