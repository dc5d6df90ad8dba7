/*
 * Base for fragments: onCreateView inflates getLayId() into rootView, then onViewCreated runs
 * initView() and dataBindView() in that order and subscribes to EventBus. Bus events arrive on the
 * main thread through onEventMsg and go to Reponse, which subclasses must filter by action; the
 * two hooks do nothing unless overridden.
 */
package com.example.administrator.pinto365.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.pinto365.utils.EventMsg;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类：子类在 onCreateView 中绑定控件后，依次执行 initView()、dataBindView()
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        dataBindView(savedInstanceState);
        // Paired with the unregister in onDestroyView, so a fragment whose view is rebuilt
        // registers once per view and is never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMsg msg) {
        Reponse(msg);
    }

    protected abstract int getLayId();

    protected void initView() {
    }

    protected void dataBindView(Bundle savedInstanceState) {
    }

    /** 网络请求结果，按 action 区分 */
    public abstract void Reponse(EventMsg msg);
}
