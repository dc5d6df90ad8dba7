/*
 * Main page hosting five tab fragments in main_content, switched by the main_tabs RadioGroup. Each
 * fragment is created the first time its tab is checked and afterwards only hidden and shown, so
 * it keeps its view and state while another tab is on screen. A "select" broadcast switches back
 * to the home tab, and permission results are passed on to every fragment created so far.
 */
package com.example.administrator.pinto365;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.frament.ChatFragment;
import com.example.administrator.pinto365.frament.FindFragment;
import com.example.administrator.pinto365.frament.HomeFragment;
import com.example.administrator.pinto365.frament.MineFragment;
import com.example.administrator.pinto365.frament.TripFragment;
import com.example.administrator.pinto365.utils.EventMsg;

/**
 * 主页面：底部五个标签 首页、我的收藏、聊天、发现、我的
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Indexed by the tab's position in main_tabs; each slot stays null until that tab is first
     * selected.
     */
    private final Fragment[] fragments = new Fragment[5];
    RadioGroup mainTabs;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mainTabs = findViewById(R.id.main_tabs);
        mainTabs.setOnCheckedChangeListener(this);
        // The listener is set first so this check fires onCheckedChanged and shows the home
        // fragment on start.
        mainTabs.check(R.id.tab_home);
        //退出登录后（SetupActivity 发送 select）回到首页
        registerReceiver(selectReceiver, new IntentFilter("select"));
    }

    /**
     * Built as a field initializer, so it exists before onCreate registers it and until onDestroy
     * unregisters it; checking the tab that is already checked does not fire the listener again.
     */
    private final BroadcastReceiver selectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mainTabs.check(R.id.tab_home);
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(selectReceiver);
        super.onDestroy();
    }

    private Fragment newFragment(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new TripFragment();
            case 2:
                return new ChatFragment();
            case 3:
                return new FindFragment();
            case 4:
                return new MineFragment();
            default:
                return null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Position is the checked button's index among main_tabs' children, so the five buttons
        // must be its only direct children, in the same order as newFragment. Example: checking
        // the fifth button gives 4, which selects MineFragment.
        int position = group.indexOfChild(group.findViewById(checkedId));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // A first visit creates and adds the fragment; a later visit only shows the existing one.
        // Example: home to the fifth tab hides home and adds MineFragment; going back hides
        // MineFragment and shows the same home instance.
        if (fragments[position] == null) {
            fragments[position] = newFragment(position);
            if (fragments[position] != null) {
                transaction.add(R.id.main_content, fragments[position]);
            }
        }
        if (fragments[position] != null) {
            transaction.show(fragments[position]);
        }
        //退出登录时 MainActivity 已停在设置页后面，允许状态丢失
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //首页通过 Activity 申请权限，结果转交给各个标签页
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * The main page reacts to no bus event.
     */
    @Override
    public void Reponse(EventMsg msg) {

    }
}
