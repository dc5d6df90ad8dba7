/*
 * Hosts a WebView whose title and page come from the integer type extra; product pages (type 5)
 * also get favourite and share buttons. Page scripts can call back through the object registered
 * as Android to open payment or an IM chat. A WebViewClient inspects each link the page follows.
 * It hands outside links to the browser or dialer, sends users with no member code to login, and
 * pushes a title onto list. Back and the left button pop that list as the WebView goes back.
 * Favourite state lives in flag and is set from replies that arrive in Reponse under their action
 * names.
 */
package com.example.administrator.pinto365.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.CollctioAddBean;
import com.example.administrator.pinto365.bean.CollctionStatusBean;
import com.example.administrator.pinto365.bean.ImBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.KUMShareListener;
import com.example.administrator.pinto365.utils.ShareUtils;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class H5Activity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.leftButton)
    ImageButton leftButton;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.wv)
    WebView wv;

    @BindView(R.id.shoucang)
    TextView shoucang;
    @BindView(R.id.submission)
    TextView submission;
    /**
     * Chooses the page in initView: 1 to 5 select fixed pages or the url extra. A missing extra
     * gives -1, which leaves only the empty document loaded.
     */
    private int type;
    /**
     * Title stack that follows the WebView history, with the last entry as the current title. It
     * starts with one entry only for type 5 hotel or homestay products; otherwise it starts empty.
     */
    private List<String> list ;
    /**
     * True when the product is a favourite; it decides whether a tap on shoucang adds or deletes.
     * It stays false until a collectionStatus reply says otherwise.
     */
    private boolean  flag = false;
    /**
     * Sent with every collection request. productType also picks the type 5 title: 3001 gives the
     * hotel title, 3002 the homestay title.
     */
    private String productType;
    private String productCode;

    @Override
    public int getLayout() {
        return R.layout.activity_customer;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView(Bundle savedInstanceState) {
        // Binds the views explicitly here, before any of them is used below.
        ButterKnife.bind(this);
        initImmersionBar();
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
         list = new ArrayList<>();
        type = getIntent().getIntExtra("type",-1);
        productType = getIntent().getStringExtra("productType");
        productCode = getIntent().getStringExtra("productCode");
        WebSettings webSettings = wv.getSettings();
        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        //设置浏览器不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 添加javascript接口
        wv.addJavascriptInterface(new gotoPay(), "Android");
        // Loads an empty document before a real URL is chosen; when type matches none of 1 to 5,
        // this blank page is all that shows.
        wv.loadData("","text/html",null);
        wv.setWebChromeClient(new WebChromeClient());
        // Types 1 to 3 set a title and load one fixed backend page each; type 1 adds the user's
        // member code to the query.
        if(type==1){
            titleTv.setText("我的评价");
            wv.loadUrl(UtilsModel.backendUrl("http://203.0.113.10/aipinto/myHistoryEvaluate?memberCode="+userInfo.getMemberCode()));
        }else if(type==2){
            titleTv.setText("帮助中心");
            wv.loadUrl(UtilsModel.backendUrl("http://203.0.113.10/aipinto/helpCenter"));
        }else if(type==3){
            titleTv.setText("关于爱拼途");
            wv.loadUrl(UtilsModel.backendUrl("http://203.0.113.10/aipinto/aboutAipinto?accountType=K10001"));
        }else if(type==4){
            titleTv.setText("详情");
            wv.loadUrl("http://192.168.2.163/aipinto/order/reserveDetail?sourceType=3001&memberCode=111111&" +
                    "productCode=10002-7&inDatetime=2019-09-12&outDatetime=2019-09-13");
        }else if(type==5){
             // Type 5 relies on the url extra as both the shared link and the page loaded below. A
             // productType other than 3001 or 3002 leaves the title and list untouched.
             final String urldetails = getIntent().getStringExtra("url");
            if ("3001".equals(productType)){
                titleTv.setText("酒店详情");
                list.add("酒店详情");

            }else if ("3002".equals(productType)){
                titleTv.setText("民宿详情");
                list.add("民宿详情");
            }
            shoucang.setVisibility(View.VISIBLE);
            submission.setVisibility(View.VISIBLE);
            submission.setBackgroundResource(R.drawable.fenxiang);
            submission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareUtils.shareMianB(H5Activity.this,urldetails,"爱拼图","","",R.mipmap.ic_launcher1, new KUMShareListener(true){
                    });
                }
            });
            // Asks whether this product is already a favourite; Reponse sets flag and the icon
            // from the reply. Until the reply arrives flag is false, so an early tap adds.
            net();
            shoucang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty stored memberCode counts as logged out: the tap opens LoginActivity
                    // and sends no collection request.
                    SharedPreferences sp = Utils.spGet(H5Activity.this);
                    String memberCode = sp.getString("memberCode", "");
                        if("".equals(memberCode)){
                            Toast.makeText(H5Activity.this,"请先登录！",Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(H5Activity.this,LoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        // The icon switches at once, before any reply; flag itself changes only
                        // when Reponse sees result code 0000.
                        if (flag == false){
                            AddCollectionet();
                            shoucang.setBackgroundResource(R.drawable.redshoucang);

                        }else {
                            deleteCollectionet();
                            shoucang.setBackgroundResource(R.drawable.shoucang);
                        }
                }
            });

            // Any exception from building or loading the URL is printed, and the page stays as it
            // was.
            try {
                wv.loadUrl(UtilsModel.backendUrl(getIntent().getStringExtra("url")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Installed after the first loadUrl calls and consulted for later links the page follows.
        // Returning true means the link was handled here instead of being loaded by the WebView.
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println(url);
                //后台以外的网页交给浏览器打开，不在带 Android 接口的页面里加载
                if (url.startsWith("http") && !url.startsWith(UtilsModel.backendUrl("http://203.0.113.10/"))
                        && !url.startsWith(UtilsModel.backendUrl("http://203.0.113.1/"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // Order pages need a member code. A link with memberCode=null is rewritten to
                // carry userInfo's code and loaded, returning true; a link that already carries a
                // code is left to the WebView. Either way the order title is pushed and the
                // product buttons are hidden.
                if(url.indexOf("reserveDetail")!=-1){

                    if(userInfo.getMemberCode()!=null&&!"".equals(userInfo.getMemberCode())){
                        list.add("提交订单");
                        titleTv.setText("提交订单");
                        shoucang.setVisibility(View.GONE);
                        submission.setVisibility(View.GONE);
                        if(url.indexOf("memberCode=null")!=-1){
                            String memberUrl = url.replace("memberCode=null", "memberCode=" + userInfo.getMemberCode());
                            System.out.println("=============================1 : " + memberUrl);
                            wv.loadUrl(memberUrl);
                            return true;
                        }else {
                            System.out.println("=============================2 : " + url);
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    }else {

                        // With no member code the navigation is cancelled and the login screen
                        // opens; nothing is pushed onto list.
                        Toast.makeText(H5Activity.this,"请先登录！",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(H5Activity.this,LoginActivity.class);
                        startActivity(intent);
                        return true;
                    }

                }else if(url.indexOf("houseInfo")!=-1){
                    // Each keyword branch pushes its title, shows or hides the favourite and share
                    // buttons, then lets the WebView load. Matching is a substring test in this
                    // order, so a URL holding two keywords takes the earlier branch.
                    list.add("酒店详情");
                    titleTv.setText("酒店详情");
                    shoucang.setVisibility(View.VISIBLE);
                    submission.setVisibility(View.VISIBLE);
                    return super.shouldOverrideUrlLoading(view, url);
                }else if(url.indexOf("homeStay")!=-1){
                    list.add("民宿详情");
                    titleTv.setText("民宿详情");
                    shoucang.setVisibility(View.VISIBLE);
                    submission.setVisibility(View.VISIBLE);
                    return super.shouldOverrideUrlLoading(view, url);
                }else if(url.indexOf("residenceRules")!=-1){
                    list.add("退订政策");
                    titleTv.setText("退订政策");
                    shoucang.setVisibility(View.GONE);
                    submission.setVisibility(View.GONE);
                    return super.shouldOverrideUrlLoading(view, url);
                }else if(url.indexOf("retreatPolicy")!=-1){
                    list.add("酒店入住规则");
                    titleTv.setText("酒店入住规则");
                    shoucang.setVisibility(View.GONE);
                    submission.setVisibility(View.GONE);
                    return super.shouldOverrideUrlLoading(view, url);
                }else if(url.indexOf("serviceAgreement")!=-1){
                    list.add("服务协议");
                    titleTv.setText("服务协议");
                    shoucang.setVisibility(View.GONE);
                    submission.setVisibility(View.GONE);
                    return super.shouldOverrideUrlLoading(view, url);
                } else if (url.startsWith("tel:")) {//tel是约定好的那个scheme
                    Intent intent = new Intent(Intent.ACTION_DIAL);//更方便调用拨号界面的intent
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                // Any other URL falls to the default, which lets the WebView load it and leaves
                // list unchanged.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        leftButton.setOnClickListener(this);
    }

    /**
     * Steps back in the WebView history and pops list, or finishes when there is no history.
     * Example: [酒店详情, 提交订单] becomes [酒店详情]; that title is restored, and with one entry left the
     * favourite and share buttons show again.
     */
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.leftButton){
            if(wv.canGoBack()){
                wv.goBack();
                // The first title is never popped, so list.get stays in range; with zero or one
                // entry only the WebView goes back.
                if(list.size()>1){
                    list.remove(list.size()-1);
                    titleTv.setText(list.get(list.size()-1));
                    if(list.size()==1){
                        shoucang.setVisibility(View.VISIBLE);
                        submission.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                this.finish();
            }

            return;
        }

    }

    @Override
    public void onBackPressed() {
        // Same steps as the left button, so the system Back key and the title bar stay in step.
        if(wv.canGoBack()){
            wv.goBack();
            if(list.size()>1){
                list.remove(list.size()-1);
                titleTv.setText(list.get(list.size()-1));
                if(list.size()==1){
                    shoucang.setVisibility(View.VISIBLE);
                    submission.setVisibility(View.VISIBLE);
                }
            }
        }else{
            this.finish();
        }

    }

    /**
     * Exposed to page scripts as Android. Only methods annotated with JavascriptInterface can be
     * called from the page, and they run on a WebView thread, not the UI thread.
     */
    private final class gotoPay {
        /**
         * 供网页调用，跳转到支付页面
         * @param json 参数json数据
         */
        @android.webkit.JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void gotoPay(final String json) {
            // Passes the page's JSON unparsed to PayActivity under the json extra.
            System.out.println("json : " + json);
            Intent i = new Intent(H5Activity.this, PayActivity.class);
            i.putExtra("json", json);
            startActivity(i);
        }

        @android.webkit.JavascriptInterface
        @SuppressLint("JavascriptInterface")
        public void goToImAccount(final String json) {
            System.out.println("goToImAccount====================================");
            System.out.println("json : " + json);
            // Null or empty JSON is ignored. Otherwise it is parsed into ImBean, and a one-to-one
            // chat opens with the IM account as user id and the owner name as nickname.
            if (json != null && !"".equals(json)) {
                ImBean imBean = gson.fromJson(json, ImBean.class);
                Intent intent = new Intent(H5Activity.this, com.hyphenate.easeui.ui.ChatActivity.class);
                intent.putExtra("userId", imBean.getImAccount());
                intent.putExtra("userNickname", imBean.getOwnerName());
                intent.putExtra("chatType", EMMessage.ChatType.Chat);
                startActivity(intent);
            }
        }
    }

    /**
     * The final string passed to doPost is the action name that Reponse checks to route the reply
     * back here.
     */
    private void net() {
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        Params params = new Params();
        params.put("token", sp.getString("token", ""));
        params.put("memberCode", userInfo.getMemberCode());
        params.put("productType", productType);
        params.put("productCode", productCode);
        new UtilsModel().doPost("http://203.0.113.10/aipinto/collectionStatus", params, "aipinto/collectionStatus", null, this);
    }
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.view) //状态栏占位布局
                .init();
    }
    @Override
    public void Reponse(EventMsg msg) {
        // Every parse below sits in a try with an empty catch, so bad JSON leaves flag and the
        // icon as they were. Only result code 0000 changes flag.
        if(msg.getAction().equals("aipinto/collectionStatus")){
            Log.e("Const.COLLECTIONSTATUS",msg.getMsg());
            if(msg.isSucess()){
                CollctionStatusBean collctionStatusBean = null;
                try {
                    collctionStatusBean = gson.fromJson(msg.getMsg(),CollctionStatusBean.class);
                    if (collctionStatusBean != null){
                        if (collctionStatusBean.getResultCode().equals("0000")){
                            // resultData "0" means not a favourite; any other value, such as "1",
                            // sets flag true and shows the red icon.
                            if (collctionStatusBean.getResultData().equals("0")){
                                shoucang.setBackgroundResource(R.drawable.shoucang);
                                flag = false;
                            }else {
                                flag = true;
                                shoucang.setBackgroundResource(R.drawable.redshoucang);
                            }
                        }
                    }
                }catch (Exception e){

                }
            }
        }
        if(msg.getAction().equals("aipinto/addMemberCollection")){
            if(msg.isSucess()){
                Log.e("TION",msg.getMsg());
                CollctioAddBean collctioAddBean = null;
                try {
                    collctioAddBean = gson.fromJson(msg.getMsg(),CollctioAddBean.class);
                    if (collctioAddBean != null){
                        if (collctioAddBean.getResultCode().equals("0000")){
                            Toast.makeText(H5Activity.this,collctioAddBean.getResultDesc(),Toast.LENGTH_SHORT).show();
                            flag = true;
                        }else if("".equals(collctioAddBean.getResultCode())){
                            deleteCollectionet();
                            shoucang.setBackgroundResource(R.drawable.shoucang);
                        }
                    }
                }catch (Exception e){

                }
            }
        }
        if(msg.getAction().equals("aipinto/deleteMemberCollection")){
            if(msg.isSucess()){
                Log.e("DELETEMEMBERCOLLECTION",msg.getMsg());
                CollctioAddBean collctioAddBean = null;
                try {
                    collctioAddBean = gson.fromJson(msg.getMsg(),CollctioAddBean.class);
                    if (collctioAddBean != null){
                        if (collctioAddBean.getResultCode().equals("0000")){
                            Toast.makeText(H5Activity.this,collctioAddBean.getResultDesc(),Toast.LENGTH_SHORT).show();
                            flag = false;
                        }else if("".equals(collctioAddBean.getResultCode())){
                            AddCollectionet();
                            shoucang.setBackgroundResource(R.drawable.redshoucang);
                        }
                    }
                }catch (Exception e){

                }
            }
        }
    }
    /**
     * Add and delete send the same parameters as net and differ only in address and action; the
     * caller has already switched the icon.
     */
    private void AddCollectionet() {
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        Params params = new Params();
        params.put("token", sp.getString("token", ""));
        params.put("memberCode", userInfo.getMemberCode());
        params.put("productType", productType);
        params.put("productCode", productCode);
        new UtilsModel().doPost("http://203.0.113.10/aipinto/addMemberCollection", params, "aipinto/addMemberCollection", null, this);
    }
    private void deleteCollectionet() {
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        Params params = new Params();
        params.put("token", sp.getString("token", ""));
        params.put("memberCode", userInfo.getMemberCode());
        params.put("productType", productType);
        params.put("productCode", productCode);
        new UtilsModel().doPost("http://203.0.113.10/aipinto/deleteMemberCollection", params, "aipinto/deleteMemberCollection", null, this);
    }
}
