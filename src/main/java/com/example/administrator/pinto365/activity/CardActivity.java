/*
 * Card and coupon page: initView builds a fixed member-card list and coupon list, then the card_rg
 * RadioGroup picks which list the single ListView shows. Checking member_rb after the listener is
 * attached makes the member list appear first; each later switch sets a fresh adapter over the
 * chosen list. No request is made, so Reponse ignores every bus event.
 */
package com.example.administrator.pinto365.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.adapter.MemberAdapter;
import com.example.administrator.pinto365.adapter.PreferentialAdapter;
import com.example.administrator.pinto365.bean.MemberBean;
import com.example.administrator.pinto365.bean.PreferentialBean;
import com.example.administrator.pinto365.utils.EventMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的用途：我的卡券（会员卡、优惠券）。没有卡券接口，卡券是本地数据（bean 带卡面背景 bgRes）
 */
public class CardActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private ImageButton leftButton;
    private TextView titleTv;
    private RadioGroup cardRg;
    private ListView lv;
    private List<MemberBean> memberList = new ArrayList<>();
    private List<PreferentialBean> preferentialList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_card;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        leftButton = findViewById(R.id.leftButton);
        titleTv = findViewById(R.id.title_tv);
        cardRg = findViewById(R.id.card_rg);
        lv = findViewById(R.id.lv);
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        titleTv.setText("我的卡券");
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        memberList.add(member("爱拼途会员卡", "全国爱拼途合作酒店、民宿通用", "长期有效"));
        // The coupon amount is kept as text, exactly as it is displayed.
        preferentialList.add(preferential("新人立减券", "50", "订单满300元可用", "有效期至2019-12-31"));
        preferentialList.add(preferential("民宿优惠券", "20", "民宿订单满100元可用", "有效期至2019-12-31"));
        cardRg.setOnCheckedChangeListener(this);
        cardRg.check(R.id.member_rb);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than member_rb shows the coupon list.
        if (checkedId == R.id.member_rb) {
            lv.setAdapter(new MemberAdapter(this, memberList));
        } else {
            lv.setAdapter(new PreferentialAdapter(this, preferentialList));
        }
    }

    /**
     * member() and preferential() give a fixed background per kind, so all member cards look alike
     * and all coupons look alike.
     */
    private MemberBean member(String name, String addr, String validity) {
        MemberBean bean = new MemberBean();
        bean.name = name;
        bean.addr = addr;
        bean.validity = validity;
        bean.bgRes = R.mipmap.mine_card_member;
        return bean;
    }

    private PreferentialBean preferential(String name, String amount, String content, String validity) {
        PreferentialBean bean = new PreferentialBean();
        bean.name = name;
        bean.amount = amount;
        bean.content = content;
        bean.validity = validity;
        bean.bgRes = R.mipmap.mine_card_preferential;
        return bean;
    }

    @Override
    public void Reponse(EventMsg msg) {

    }
}
