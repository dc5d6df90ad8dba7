/*
 * Receives the share outcome and optionally shows a short toast for success, failure or cancel.
 */
package com.example.administrator.pinto365.utils;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果回调：showToast 为 true 时提示分享结果
 */
public class KUMShareListener implements UMShareListener {

    private final boolean showToast;
    /** 发起分享的页面，由 ShareUtils 传入 */
    Context context;

    public KUMShareListener(boolean showToast) {
        this.showToast = showToast;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        toast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        toast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        toast("分享已取消");
    }

    private void toast(String text) {
        // Both conditions are needed: showToast chooses whether to show toasts at all, and the
        // context check avoids a toast with no Context.
        if (showToast && context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
