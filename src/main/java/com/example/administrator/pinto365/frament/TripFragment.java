/*
 * Builds a tabbed collection screen, with a tab strip over a ViewPager whose pages come from
 * CollectionAdapter. initData adds one tab per tabTitle entry and gives the pager an adapter over
 * the same titles. It links the two both ways: page swipes select tabs, and tab taps move the
 * pager.
 */
package com.example.administrator.pinto365.frament;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.pinto365.Base.BaseFragment;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.adapter.CollectionAdapter;
import com.example.administrator.pinto365.utils.EventMsg;

public class TripFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.colltion_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.hx_mViewPager)
    ViewPager mViewPager1;
    Unbinder unbinder;
    /**
     * Tabs and pager pages are both built from this one array, so their counts always match.
     */
    private String[] tabTitle = {"酒店", "民宿"};
    @BindView(R.id.title)
    FrameLayout title;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rightButton2)
    ImageButton rightButton2;
    @BindView(R.id.rightButton)
    Button rightButton;

    @Override
    protected void initView() {
        // Runs on the ButterKnife-bound views, so it depends on the binding made in onCreateView.
        super.initView();
        titleTv.setText("我的收藏");
        initData();
    }

    private void initData() {
        for (int i = 0; i < tabTitle.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitle[i]));
        }

        //设置tab填充方式
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        //设置文字颜色
        mTabLayout.setTabTextColors(Color.BLACK, Color.parseColor("#FF3B4D"));
        //设置选中颜色
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF3B4D"));
        //tabViewPager绑定
        mViewPager1.setAdapter(new CollectionAdapter(getChildFragmentManager(), tabTitle));
        //绑定
        mViewPager1.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // A limit of one keeps one page alive on each side of the current one; with two pages,
        // both stay loaded.
        mViewPager1.setOffscreenPageLimit(1);
        // Without this listener, tapping a tab would move the indicator but not the pager.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager1.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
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
    public void onClick(View v) {
        // Closes the host activity when the clicked view has the leftButton id; other ids are
        // ignored.
        if (v.getId() == R.id.leftButton) {//返回按钮
            getActivity().finish();
        }
    }

    @Override
    protected int getLayId() {
        return R.layout.fragment_trip_page;
    }

    @Override
    public void Reponse(EventMsg msg) {

    }
}
