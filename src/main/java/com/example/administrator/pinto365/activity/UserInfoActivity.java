/*
 * Lets the signed-in member edit nickname and avatar, start real-name verification and authorize
 * an Alipay account from one screen. initView fills the views from the inherited userInfo and the
 * cached avatar, and onClick routes taps by view id. Each action posts through UtilsModel with an
 * action tag, and Reponse dispatches the reply on that same string, so a tag and its branch must
 * match. Verification chains two requests: the first yields an RPSDK token and ticket id, and a
 * passed audit posts that ticket id back.
 */
package com.example.administrator.pinto365.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.security.rp.RPSDK;
import com.alipay.sdk.app.AuthTask;
import com.bumptech.glide.Glide;
import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.AuthResult;
import com.example.administrator.pinto365.bean.MemberAuthentioncationBean;
import com.example.administrator.pinto365.bean.UpdateMemberAuthentioncationInfoBean;
import com.example.administrator.pinto365.bean.UpdateMemberBean;
import com.example.administrator.pinto365.bean.ZhiFuBaoTiXianBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.leftButton)
    ImageButton leftButton;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rl_item_btn1)
    RelativeLayout rlItemBtn1;
    @BindView(R.id.rl_item_btn3)
    RelativeLayout rlItemBtn3;
    @BindView(R.id.nickname_et)
    EditText nicknameEt;
    @BindView(R.id.circleImageview)
    CircleImageView circleImageview;
    @BindView(R.id.rightButton)
    Button rightButton;
    @BindView(R.id.truename_tv)
    TextView truenameTv;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;
    @BindView(R.id.zhifubao_bind)
    TextView zhifubaoBind;
    @BindView(R.id.rl_item_btn4)
    RelativeLayout rlItemBtn4;

    /**
     * Request code given to the image selector; onActivityResult only handles results carrying
     * this code.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Request code for the camera and storage permission request made in pickImage.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Base64 JPEG of the newly chosen avatar; stays null until a readable image is picked, and
     * only when non-null is it sent as headPhoto and cached under "base64".
     */
    private String base64Bitmap;
    /**
     * Paths returned by the selector; passed back through origin so the last choice is
     * preselected, and only index 0 is read because count is 1.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Message code marking the Alipay auth result that the worker thread posts to handler.
     */
    private static final int SDK_AUTH_FLAG = 5551;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    String resultCode = authResult.getResultCode();

                    // resultStatus 为“9000”且 result_code 为“200”代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                        Toast.makeText(UserInfoActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(UserInfoActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        titleTv.setText("个人信息");
        rightButton.setText("保存");


        // A null nickname leaves the field with its layout default.
        if (userInfo.getNickname() != null) {
            nicknameEt.setText(userInfo.getNickname());
        }

        // A cached base64 avatar from an earlier save wins over the headPhoto value, so a
        // just-uploaded image shows without reloading it; an empty string means nothing is cached.
        String base64 = Utils.spGet(UserInfoActivity.this).getString("base64", "");
        if (!"".equals(base64)) {
            Glide.with(this).load(base64ToBitmap(base64)).placeholder(R.mipmap.ttxx).centerCrop().into(circleImageview);
        } else {
            if (userInfo.getHeadPhoto() != null) {
                Glide.with(this).load(userInfo.getHeadPhoto()).placeholder(R.mipmap.ttxx).centerCrop().into(circleImageview);
            }
        }

        // Only the value 1 counts as verified; the arrow is hidden because tapping the row then
        // opens the detail screen instead of starting verification.
        if (userInfo.getIsAuthentication() == 1) {
            truenameTv.setText("已认证");
            arrowIv.setVisibility(View.GONE);
        } else {
            arrowIv.setVisibility(View.VISIBLE);
        }

        // All five targets share onClick, which tells them apart by view id.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        rlItemBtn1.setOnClickListener(this);
        rlItemBtn3.setOnClickListener(this);
        rlItemBtn4.setOnClickListener(this);


    }

    //    保存用户昵称头像
    public void saveUserinfo() {
        // Validation runs inside the positive button, and the dialog dismisses on that tap, so a
        // rejected nickname means opening the dialog again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否保存修改过的信息");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // The empty test uses the untrimmed text while the 16-character limit and the
                // value sent use the trimmed text; for example "  ab  " passes both checks and is
                // sent as "ab".
                if ("".equals(nicknameEt.getText().toString())) {
                    Toast.makeText(UserInfoActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (nicknameEt.getText().toString().trim().length() > 16) {
                    Toast.makeText(UserInfoActivity.this, "昵称不能大于16个字符", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The session token comes from the "config" preferences; an empty string is sent
                // when none is stored.
                SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
                String token = sp.getString("token", "");


                UtilsModel utilsModel = new UtilsModel();
                Params params = new Params();
                params.put("memberCode", userInfo.getMemberCode());
                params.put("nickname", nicknameEt.getText().toString().trim());

                // Without a newly picked image headPhoto is omitted, so only the nickname changes.
                if (base64Bitmap != null) {
                    params.put("headPhoto", base64Bitmap);
                }

                params.put("token", token);
                // The third argument is the action tag that Reponse compares to route this reply.
                utilsModel.doPost("http://203.0.113.1/aipinto/member/updateMember", params, "aipinto/member/updateMember", null, UserInfoActivity.this);


            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.rightButton) {
            saveUserinfo();
        } else if (v.getId() == R.id.rl_item_btn1) {
            System.out.println("头像");
            pickImage();

        } else if (v.getId() == R.id.rl_item_btn3) {
            System.out.println("认证");
            // Unverified members start verification by requesting an RPSDK token; verified members
            // just view the stored name and ID number.
            if (userInfo.getIsAuthentication() != 1) {

                SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
                String token = sp.getString("token", "");
                UtilsModel utilsModel = new UtilsModel();
                Params params = new Params();
                params.put("memberCode", userInfo.getMemberCode());
                params.put("token", token);
                utilsModel.doPost("http://203.0.113.1/aipinto/member/memberAuthentioncation", params, "aipinto/member/memberAuthentioncation", null, UserInfoActivity.this);

            } else {
                startActivity(new Intent(this, UserlnfoDetailActivity.class));
            }
        } else if (v.getId() == R.id.rl_item_btn4) {
            UtilsModel model = new UtilsModel();
            Params params = new Params();
            // Unlike the other requests, this token is taken from userInfo rather than the
            // "config" preferences.
            params.put("token", userInfo.getToken());
            model.doPost("http://203.0.113.1/aipinto/signAlipay", params, "aipinto/signAlipay", null, UserInfoActivity.this);


        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes go straight to super.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                mSelectPath.clear();
                // The selector returns paths under "select_result"; with count 1 the chosen image
                // is at index 0.
                mSelectPath.addAll(data.getStringArrayListExtra("select_result"));
                File file = new File(mSelectPath.get(0));
                // The preview loads the file directly, separate from the upload copy built below,
                // so it can appear even when decodeFile fails.
                Glide.with(UserInfoActivity.this).load(file).placeholder(R.mipmap.ttxx).centerCrop().into(circleImageview);
                // decodeFile returns null for an unreadable or non-image file; base64Bitmap then
                // keeps its earlier value, so saving sends the previous pick or no image.
                Bitmap bitmap = BitmapFactory.decodeFile(mSelectPath.get(0));
                if (bitmap == null) {
                    Toast.makeText(this, "无法读取该图片，请重新选择", Toast.LENGTH_SHORT).show();
                } else {
                    base64Bitmap = bitmap2StrByBase64(bitmap);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void pickImage() {
        // Only the CAMERA grant decides the path; when missing, CAMERA and WRITE_EXTERNAL_STORAGE
        // are requested and the selector is not opened in this call.
        int permission = this.getPackageManager().checkPermission(Manifest.permission.CAMERA, "com.example.administrator.pinto365");
        if (Build.VERSION.SDK_INT >= 23) {  // 6.0才用动态权限
            if (permission != PackageManager.PERMISSION_GRANTED) {  // 没有权限
                // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            } else {// 有权限，打开图片选择器
                // count(1) with multi() limits the choice to one image; origin preselects the last
                // pick.
                MultiImageSelector selector = MultiImageSelector.create(this);
                selector.showCamera(true);
                selector.count(1);
                selector.multi();
                selector.origin(mSelectPath);
                selector.start(this, REQUEST_IMAGE);
            }
        } else {// 6.0以下，直接打开图片选择器
            MultiImageSelector selector = MultiImageSelector.create(this);
            selector.showCamera(true);
            selector.count(1);
            selector.multi();
            selector.origin(mSelectPath);
            selector.start(this, REQUEST_IMAGE);
        }
    }

    /**
     * Re-encodes any source format as JPEG at quality 50, then Base64 with DEFAULT flags, which
     * wraps lines at 76 characters; base64ToBitmap decodes with the same flags.
     */
    public String bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);//以质量50压缩
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    //将base64转换成bitmap图片
    public static Bitmap base64ToBitmap(String base64Str) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Receives each UtilsModel reply for this screen and routes it by the action tag given to
     * doPost; tags with no branch are ignored.
     */
    @Override
    public void Reponse(EventMsg msg) {

        if (msg.getAction().equals("aipinto/member/updateMember")) {
            if (msg.isSucess()) {
                try {
                    System.out.println(msg.getMsg());
                    // Any parse or later failure is caught and reported as a failed update.
                    UpdateMemberBean bean = gson.fromJson(msg.getMsg(), UpdateMemberBean.class);

                    System.out.println(bean);

                    if (bean != null) {
                        Toast.makeText(this, bean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        // The local nickname is taken from the edit field, not from the response.
                        userInfo.setNickname(nicknameEt.getText().toString().trim());
                        // resultData carries the new head photo value; null or empty keeps the old
                        // one.
                        if (bean.getResultData() != null && !"".equals(bean.getResultData())) {
                            userInfo.setHeadPhoto(bean.getResultData());
                        }

                        SharedPreferences.Editor editor = Utils.spAdd(this);
                        editor.putString("nickname", nicknameEt.getText().toString().trim());
                        if (bean.getResultData() != null && bean.getResultData() != null && !"".equals(bean.getResultData()))
                            editor.putString("headPhoto", bean.getResultData());
                        // Caching the base64 lets initView show this avatar on the next visit.
                        if (base64Bitmap != null)
                            editor.putString("base64", base64Bitmap);
                        editor.commit();

                        // Receivers registered for the "flushUserInfo" action can refresh their
                        // copy of the profile.
                        sendBroadcast(new Intent("flushUserInfo"));
                    }

                } catch (Exception e) {
                    Toast.makeText(this, "修改个人信息失败", Toast.LENGTH_SHORT).show();
                }
            }
            // Runs whether or not the request succeeded, so any reply to a save closes the screen.
            finish();
        } else if (msg.getAction().equals("aipinto/member/memberAuthentioncation")) {

            if (msg.isSucess()) {
                try {

                    final MemberAuthentioncationBean response = gson.fromJson(msg.getMsg(), MemberAuthentioncationBean.class);

                    if (response != null) {

                        // On "0000" resultData holds both the RPSDK token used here and the
                        // ticketId reused after the audit.
                        if ("0000".equals(response.getResultCode())) {
                            // initialize is called before start on each verification attempt.
                            RPSDK.initialize(this);
                            RPSDK.start(response.getResultData().getToken(), UserInfoActivity.this, new RPSDK.RPCompletedListener() {
                                @Override
                                public void onAuditResult(RPSDK.AUDIT audit, String s) {

                                    // The token is reread when the audit result arrives rather
                                    // than captured earlier.
                                    SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
                                    String token = sp.getString("token", "");

                                    System.out.println("token" + token);

                                    System.out.println("memberCode" + userInfo.getMemberCode());
                                    System.out.println("ticketId" + response.getResultData().getTicketId());
                                    // Only AUDIT_PASS reports to the server; the other outcomes
                                    // show a toast and leave the member unverified.
                                    if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                                        UtilsModel utilsModel = new UtilsModel();
                                        Params params = new Params();
                                        params.put("memberCode", userInfo.getMemberCode());
                                        params.put("ticketId", response.getResultData().getTicketId());
                                        params.put("token", token);
                                        utilsModel.doPost("http://203.0.113.1/aipinto/member/updateMemberAuthentioncationInfo", params, "aipinto/member/updateMemberAuthentioncationInfo", null, UserInfoActivity.this);
                                    } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                                        Toast.makeText(UserInfoActivity.this, "认证不通过", Toast.LENGTH_SHORT).show();
                                    } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                                        Toast.makeText(UserInfoActivity.this, "未认证", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(UserInfoActivity.this, "认证失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                        } else {
                            Toast.makeText(this, "获取信息失败！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "获取信息失败！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "获取信息失败！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "获取信息失败！", Toast.LENGTH_SHORT).show();
            }
        } else if (msg.getAction().equals("aipinto/member/updateMemberAuthentioncationInfo")) {
            if (msg.isSucess()) {
                try {
                    UpdateMemberAuthentioncationInfoBean bean = gson.fromJson(msg.getMsg(), UpdateMemberAuthentioncationInfoBean.class);
                    if (bean != null) {
                        Toast.makeText(this, bean.getResultDesc(), Toast.LENGTH_SHORT).show();
                        // Marking verified in memory and preferences makes initView and the
                        // rl_item_btn3 tap take the verified path; the name and ID number are
                        // stored for UserlnfoDetailActivity.
                        userInfo.setIsAuthentication(1);

                        SharedPreferences.Editor editor = Utils.spAdd(this);
                        editor.putInt("isAuthentication", 1);
                        editor.putString("userinfoname", bean.getResultData().getName());
                        editor.putString("userinfosfz", bean.getResultData().getIdCard());
                        editor.commit();

                        // The arrow stays visible until the screen is rebuilt through initView.
                        truenameTv.setText("已认证");
                    } else {
                        Toast.makeText(this, "认证失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "认证失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "认证失败", Toast.LENGTH_SHORT).show();
            }
        } else if (msg.getAction().equals("aipinto/signAlipay")) {
            Log.e("SIGNALIPAY",msg.getMsg());
            if (msg.isSucess()){
                ZhiFuBaoTiXianBean bean = gson.fromJson(msg.getMsg(),ZhiFuBaoTiXianBean.class);
                // app_id, pid and sign are filled from the server response; every other field is
                // fixed text, and authV2 receives the string unchanged.
                final String authInfo = "apiname=com.alipay.account.auth" +
                        "&app_id="+bean.getResultData().getAppID()+
                        "&app_name=mc" +
                        "&auth_type=AUTHACCOUNT" +
                        "&biz_type=openservice" +
                        "&method=alipay.open.auth.sdk.code.get" +
                        "&pid="+bean.getResultData().getPid()+
                        "&product_id=APP_FAST_LOGIN" +
                        "&scope=kuaijie" +
                        "&sign_type=RSA2" +
                        "&target_id=20141225xxxx"+
                        "&sign="+bean.getResultData().getPublicKey();
//                打开支付宝账户授权页面
                Runnable authRunnable = new Runnable() {
                    // authV2 blocks while the Alipay page is open, so it runs off the main thread
                    // and hands the result map to handler for display.
                    @Override
                    public void run() {
                        // 构造AuthTask 对象
                        AuthTask authTask = new AuthTask(UserInfoActivity.this);
                        // 调用授权接口，获取授权结果
                        Map<String, String> result = authTask.authV2(authInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_AUTH_FLAG;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };

                // 在子线程中调用授权接口
                Thread authThread = new Thread(authRunnable);
                authThread.start();
            }else {
                Toast.makeText(this, "支付宝sdk未初始化完成，请稍后再试", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
