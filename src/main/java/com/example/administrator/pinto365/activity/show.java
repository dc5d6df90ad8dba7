/*
 * Hosts a web page in an in-app WebView whose address comes from the "URL" extra. When the "flag"
 * extra is "1", a share button appears; it shares the title, code, cover and content passed in the
 * same intent. The page gets JavaScript, DOM storage, zoom, caching and multiple-window support.
 * tel: links are handed to the system, and a link followed in a window that a script opens is
 * loaded into the main WebView. Reponse and the title and progress callbacks do nothing here.
 */
package com.example.administrator.pinto365.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.KUMShareListener;
import com.example.administrator.pinto365.utils.ShareUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class show extends BaseActivity implements View.OnClickListener {
    /**
     * Also used by the new-window client below, which loads forwarded links into it.
     */
    public WebView mWebView;
    /**
     * Set only when flag is "1" and read later by the share click handler.
     */
    private String fen_title, discoverCode;
    private String coverUrl, content;

    @Override
    public void initView(Bundle savedInstanceState) {

        String url = getIntent().getStringExtra("URL");
        String flag=getIntent().getStringExtra("flag");
        TextView bar = findViewById(R.id.title_tv);
        bar.setText("标题");
        ImageButton rl = findViewById(R.id.leftButton);
        rl.setVisibility(View.VISIBLE);
        rl.setOnClickListener(this);
        TextView submit= findViewById(R.id.submission);
        // The "flag" extra must be present, since its value is compared directly.
        if(flag.equals("1")){
            submit.setVisibility(View.VISIBLE);
            submit.setBackgroundResource(R.drawable.fenxiang);
            fen_title=getIntent().getStringExtra("title");
            discoverCode=getIntent().getStringExtra("discoverCode");
            coverUrl=getIntent().getStringExtra("coverUrl");
            content=getIntent().getStringExtra("content");
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Share data is read once at setup, so it always reflects the intent that
                    // started this screen.
                    ShareUtils.shareMianB(show.this, content, fen_title, discoverCode, coverUrl, R.mipmap.icon, new KUMShareListener(true) {
                    });

                }
            });
        }
        mWebView = findViewById(R.id.webview);
        WebSettings mWebSettings = mWebView.getSettings();

        mWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许混合内容
            mWebSettings.setMixedContentMode(0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of the page is turned on only in debuggable builds.
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        // Together with setJavaScriptCanOpenWindowsAutomatically, this routes window.open and
        // target links through onCreateWindow below instead of loading them in place.
        mWebSettings.setSupportMultipleWindows(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
		mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Fully transparent background, so the layout behind shows until the page paints.
        mWebView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        mWebView.loadUrl(url);
        mWebView.requestFocus();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go to the system handler via ACTION_VIEW, and returning true stops
                // the WebView from loading them itself. Returning false for every other link lets
                // the WebView load it normally.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                //创建一个新的webView
                WebView newWebView = new WebView(show.this);
                //webView 添加到 容器里面
                view.addView(newWebView);
                //将消息 发送到具有预定义行为的 新传达 WebView
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                // The new WebView must be set on the transport and the message sent before the
                // engine can complete the window request.
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                //从這里開始，你可以通過 webView 查看你的請求
                newWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //这里你就可以控制页面 的跳转：新窗口的链接在当前页面打开
                        //result=true 自己处理， result=false 系统处理 这个得return.
                        mWebView.loadUrl(url);
                        // The child view catches its navigation and forwards it to mWebView, so
                        // the new window's content ends up in the main view while the child loads
                        // nothing itself.
                        return true;
                    }
                });
                // Returning true tells the engine that a window was supplied through the
                // transport.
                return true;
            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

    }


    @Override
    public void onClick(View view) {
        // Only the back button uses this listener; the share button has its own.
        if (view.getId() == R.id.leftButton) {
            this.finish();
        }
    }

    @Override
    public void Reponse(EventMsg event) {
    }


    @Override
    public int getLayout() {
        // This layout must contain title_tv, leftButton, submission and webview, which initView
        // looks up by id.
        return R.layout.web;
    }
}
