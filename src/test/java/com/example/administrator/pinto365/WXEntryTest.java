/*
 * Starts WXEntryActivity under Robolectric with a WeChat action and an ext-info extra, which the
 * handler base turns into a message on create. A GET request must start LaunchActivity; a SHOW
 * message must toast the ext info and start nothing.
 */
package com.example.administrator.pinto365;

import android.content.Intent;

import com.example.administrator.pinto365.activity.LaunchActivity;
import com.example.administrator.pinto365.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A WeChat request opens the app's launcher screen; an app-extend message shows its extInfo. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {

    /**
     * Explicit intent for WXEntryActivity carrying the action and the "来自微信" ext info; setup()
     * runs onCreate, where the message is dispatched by action.
     */
    private static WXEntryActivity start(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).setAction(action)
                .putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "来自微信");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void requestFromWeChatOpensTheLauncherScreen() {
        WXEntryActivity entry = start(WechatHandlerActivity.ACTION_GET);
        // If no activity was started this fails with a NullPointerException rather than an
        // assertion message.
        assertEquals(LaunchActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shownMessageToastsItsExtInfoAndOpensNothing() {
        WXEntryActivity entry = start(WechatHandlerActivity.ACTION_SHOW);
        assertEquals("来自微信", Members.toast());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }
}
