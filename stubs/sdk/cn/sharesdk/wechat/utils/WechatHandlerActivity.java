// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity, the WeChat callback base. WeChat itself is
// not rebuilt: the request's message comes from the starting Intent (EXTRA_TITLE / EXTRA_DESCRIPTION /
// EXTRA_EXT_INFO, action ACTION_GET or ACTION_SHOW) and is handed to onGetMessageFromWXReq or onShowMessageFromWXReq;
// the screen then finishes. An Intent without those actions carries no WeChat request.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public class WechatHandlerActivity extends Activity {
    public static final String ACTION_GET = "cn.sharesdk.wechat.GET_MESSAGE_FROM_WX";
    public static final String ACTION_SHOW = "cn.sharesdk.wechat.SHOW_MESSAGE_FROM_WX";
    public static final String EXTRA_TITLE = "wx_title";
    public static final String EXTRA_DESCRIPTION = "wx_description";
    public static final String EXTRA_EXT_INFO = "wx_ext_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
        finish();
    }

    private void handle(Intent intent) {
        if (intent == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = intent.getStringExtra(EXTRA_TITLE);
        msg.description = intent.getStringExtra(EXTRA_DESCRIPTION);
        if (intent.hasExtra(EXTRA_EXT_INFO)) {
            msg.mediaObject = new WXAppExtendObject(intent.getStringExtra(EXTRA_EXT_INFO), null);
        }
        if (ACTION_GET.equals(intent.getAction())) {
            onGetMessageFromWXReq(msg);
        } else if (ACTION_SHOW.equals(intent.getAction())) {
            onShowMessageFromWXReq(msg);
        }
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
