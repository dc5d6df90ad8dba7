/*
 * Base for every page: onCreate inflates the layout from getLayout(), binds the annotated views,
 * subscribes to EventBus and only then calls initView. Every EventMsg posted on the bus reaches
 * every live page on the main thread through onEventMsg, which hands it to Reponse, so each
 * subclass must filter by action. The static userInfo, isSelect and location fields are shared by
 * all pages.
 */
package com.example.administrator.pinto365.Base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.baidu.location.BDLocation;
import com.example.administrator.pinto365.utils.EventMsg;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：加载布局、绑定控件、接收网络请求结果（Reponse）
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** 当前登录用户（未登录时 memberCode 为空） */
    public static UserInfo userInfo = new UserInfo();
    /** 用户是否手动选择了城市 */
    public static boolean isSelect;
    /** 当前定位 */
    public static BDLocation location;

    public Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        // Registered before initView so the page is already subscribed when any request that
        // initView starts posts its result; the matching unregister in onDestroy runs before
        // super.
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg msg) {
        Reponse(msg);
    }

    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    /** 网络请求结果，按 action 区分 */
    public abstract void Reponse(EventMsg msg);
}
