// Stands in for Umeng Share's com.umeng.socialize.ShareAction (the members ShareUtils calls). No share board or
// share platform is rebuilt: open() keeps what was to be shared (ShareAction.last, for a test to read) and tells
// the listener the share was cancelled, unless a test set it shared with setShared(true).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static volatile boolean shared;
    /** The last share opened, or null. */
    public static volatile ShareAction last;

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public static void setShared(boolean answer) {
        shared = answer;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public UMWeb getWeb() {
        return web;
    }

    public void open() {
        last = this;
        SHARE_MEDIA platform = platforms.length > 0 ? platforms[0] : null;
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (shared) {
            listener.onResult(platform);
        } else {
            listener.onCancel(platform);
        }
    }
}
