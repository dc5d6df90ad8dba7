/*
 * Opens the share panel with a web page and a thumbnail, for WeChat, WeChat Moments, QQ and QZone.
 */
package com.example.administrator.pinto365.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享
 */
public class ShareUtils {

    /**
     * 分享网页：地址、标题、描述、缩略图地址（为空时用 iconRes），结果交给 listener
     */
    public static void shareMianB(Activity activity, String url, String title, String desc, String imageUrl, int iconRes, KUMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // A null or empty imageUrl uses the local icon resource instead.
        web.setThumb(imageUrl == null || "".equals(imageUrl) ? new UMImage(activity, iconRes) : new UMImage(activity, imageUrl));
        // The context is stored before open(), so the listener can toast once a callback arrives;
        // listener must not be null.
        listener.context = activity;
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(listener).open();
    }
}
