/*
 * Exercises UserInfoActivity for a member logged in with phone and password: saving a new nickname
 * with a picked avatar, refusing a picked file that is no image, real-name verification through
 * the stubbed RPSDK and Alipay binding through the stubbed AuthTask. Results are checked in three
 * places: the member record on the backend, the "config" shared preferences and the toasts. The
 * image picker is driven through its own screen, and its result is fed back into UserInfoActivity
 * by hand. Stub answers are reset in tearDown, so each test starts from the answers set there.
 */
package com.example.administrator.pinto365;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.security.rp.RPSDK;
import com.alipay.sdk.app.AuthTask;
import com.example.administrator.pinto365.activity.UserInfoActivity;
import com.example.administrator.pinto365.activity.UserlnfoDetailActivity;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import server.BackendServer;

import static com.example.administrator.pinto365.Backend.waitFor;
import static com.example.administrator.pinto365.Members.open;
import static com.example.administrator.pinto365.Members.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Nickname and avatar, real-name verification through RPSDK, Alipay binding through AuthTask. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private BackendServer server;
    private SharedPreferences config;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Members.reset();
        Members.logIn("13800138000", "abc123");
        // The preferences the app writes its session and profile into; the tests read them back.
        config = RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    @After
    public void tearDown() {
        RPSDK.setAnswer(RPSDK.AUDIT.AUDIT_NOT);
        AuthTask.setAnswer("6001", "", "用户取消");
        Members.closeAll();
        server.stop();
    }

    @Test
    public void nicknameAndPickedAvatarAreSaved() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A real 40×40 PNG in the public pictures folder gives the picker an image to list and the
        // app a file that decodes.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "me.png"));
        // Both permissions are granted beforehand, so the avatar row is expected to start the
        // picker at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = open(UserInfoActivity.class);
        EditText nickname = info.findViewById(R.id.nickname_et);
        // The seed member's nickname is shown before any edit.
        assertEquals("小拼", nickname.getText().toString());

        info.findViewById(R.id.rl_item_btn1).performClick();
        // Robolectric records the picker's start for a result without opening it; the picker is
        // then built from that same intent so it gets the same options.
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = open(MultiImageSelectorActivity.class, started.intent);
        ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The picker is reached by position in its layout: the content root's first child, whose
        // second child is the image grid.
        GridView grid = (GridView) screen.getChildAt(1);
        grid.performItemClick(null, 1, 1); // cell 0 is the camera
        ((ViewGroup) screen.getChildAt(0)).getChildAt(1).performClick();
        // That result goes back to UserInfoActivity together with the original request intent, as
        // if the picker had returned.
        shadowOf(info).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        nickname.setText("拼途达人");
        info.findViewById(R.id.rightButton).performClick();
        // Saving asks for confirmation first; only the positive button goes on to save and close
        // the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(info::isFinishing);
        JsonObject member = server.accounts.member("M10001");
        assertEquals("拼途达人", member.get("nickname").getAsString());
        assertEquals("拼途达人", config.getString("nickname", ""));
        String headPhoto = config.getString("headPhoto", "");
        // The photo address the app stored must equal the one the server recorded for the member.
        assertEquals(member.get("headPhoto").getAsString(), headPhoto);
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        // The photo is downloaded from that address byte by byte to compare it with what the app
        // encoded.
        try (InputStream in = new URL(headPhoto).openStream()) {
            for (int b; (b = in.read()) != -1; ) {
                served.write(b);
            }
        }
        // The "base64" preference holds the image the app encoded; decoded, it must match the
        // served bytes exactly, so the upload was stored unchanged.
        assertArrayEquals(Base64.decode(config.getString("base64", ""), Base64.DEFAULT), served.toByteArray());
    }

    @Test
    public void aPickedFileThatIsNoImageIsRefused() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);   // as on a device: a file that is no image decodes to null
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        // Plain text bytes under a .jpg name: the file exists but cannot decode.
        Files.write(broken.toPath(), "no picture".getBytes());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = open(UserInfoActivity.class);
        info.findViewById(R.id.rl_item_btn1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(broken.getPath()));
        // The picker screen is skipped: its result is faked with a "select_result" list holding
        // only the broken path, the extra the app reads picked files from.
        shadowOf(info).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals("无法读取该图片，请重新选择", toast());
        // A refused file leaves no encoded image in preferences.
        assertEquals("", config.getString("base64", ""));
    }

    @Test
    public void realNameVerificationPassesOnlyWhenRpsdkSaysSo() throws Exception {
        UserInfoActivity info = open(UserInfoActivity.class);
        info.findViewById(R.id.rl_item_btn3).performClick();
        // With the answer set in tearDown the verification ends unverified, and the server's flag
        // stays 0.
        waitFor(() -> "未认证".equals(toast()));
        assertEquals(0, server.accounts.member("M10001").get("isAuthentication").getAsInt());

        RPSDK.setAnswer(RPSDK.AUDIT.AUDIT_PASS);
        info.findViewById(R.id.rl_item_btn3).performClick();
        // After a pass the label changes, the server flag turns 1 and the app copies it into
        // preferences.
        waitFor(() -> "已认证".equals(((TextView) info.findViewById(R.id.truename_tv)).getText().toString()));
        assertEquals(1, server.accounts.member("M10001").get("isAuthentication").getAsInt());
        assertEquals(1, config.getInt("isAuthentication", 0));

        info.findViewById(R.id.rl_item_btn3).performClick();
        // Once verified, the same row opens the detail screen instead of starting verification
        // again.
        UserlnfoDetailActivity detail = Members.next(info, UserlnfoDetailActivity.class);
        assertEquals("张小拼", ((TextView) detail.findViewById(R.id.userlnfodetails_name)).getText().toString());
        // The ID number is shown in this masked form, with only its ends visible.
        assertEquals("3205**********1234", ((TextView) detail.findViewById(R.id.userlnfodetails_sfz)).getText().toString());
    }

    @Test
    public void alipayBindingAsksAuthTask() throws Exception {
        UserInfoActivity info = open(UserInfoActivity.class);
        info.findViewById(R.id.rl_item_btn4).performClick();
        // The default AuthTask answer makes the binding fail; only the start of the toast is
        // fixed.
        waitFor(() -> toast() != null && toast().startsWith("授权失败"));

        // The result string carries auth_code=A2019; the app takes that field out and shows it,
        // giving "授权成功\nauthCode:A2019" in the toast.
        AuthTask.setAnswer("9000", "success=true&result_code=200&auth_code=A2019", "");
        info.findViewById(R.id.rl_item_btn4).performClick();
        waitFor(() -> "授权成功\nauthCode:A2019".equals(toast()));
    }
}
