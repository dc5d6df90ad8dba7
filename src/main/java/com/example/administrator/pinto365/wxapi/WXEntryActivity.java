/*
 * Handles WeChat requests through the ShareSDK handler base class. Any non-null message relaunches
 * this app through its default launch intent, and an app-extend message shows its extInfo as a
 * short toast.
 */
package com.example.administrator.pinto365.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public class WXEntryActivity  extends WechatHandlerActivity{

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    if(msg!=null){
        //跳到AndroidManifest.xml中配置默认启动的Activity
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    // Only a WXAppExtendObject payload is shown; a null message, null media or other media type
    // does nothing.
    if(msg!=null&&msg.mediaObject!=null
            &&(msg.mediaObject instanceof WXAppExtendObject)){
        WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;

        Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
    }
    }

}
