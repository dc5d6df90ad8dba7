/*
 * Sends form-encoded POST requests on a shared thread pool and reports each outcome as an EventMsg
 * tagged with the caller's action. doPost() first rewrites the URL through backendUrl(), then runs
 * post(), then wraps the body or the error. The result is handed to HttpUtils.runOnUIThread, where
 * it is posted to the default EventBus. Callers receive the reply only by subscribing to EventMsg
 * and matching the action.
 */
package com.example.administrator.pinto365.utils;

import android.content.Context;

import com.lorrevel.mybase.http.Params;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：在子线程以表单方式 POST，结果以 EventMsg 在主线程发给所有正在接收结果的页面
 */
public class UtilsModel {

    /**
     * 系统属性 pinto.backend（例如 http://127.0.0.1:8080/）指向后台服务时，
     * 代码中写死的服务器地址都改为该地址；未设置时使用原地址
     */
    public static final String BACKEND = "pinto.backend";

    /**
     * A cached pool starts a new thread whenever all existing ones are busy, so concurrent
     * requests do not queue behind each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static String backendUrl(String url) {
        String base = System.getProperty(BACKEND);
        // Without the property, or for a null URL, the address is returned unchanged.
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        // Replaces only a leading fixed server prefix matched by the pattern; any other URL is
        // unchanged. A trailing slash is added to base when missing, so the rest of the path
        // follows directly.
        return url.replaceFirst("^http://203\\.0\\.113\\.10?/", base.endsWith("/") ? base : base + "/");
    }

    /**
     * 参数 1.接口名称，2.入参，3.action，4.isSaveContext，5.activity
     */
    public void doPost(final String url, final Params params, final String action, Object isSaveContext, Context context) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                EventMsg msg;
                try {
                    // Success means HTTP 200 only, and msg is then the raw response body.
                    msg = new EventMsg(action, true, post(backendUrl(url), params));
                } catch (Exception e) {
                    // Example: a 500 reply becomes sucess false with "网络请求失败：HTTP 500".
                    msg = new EventMsg(action, false, "网络请求失败：" + e.getMessage());
                }
                final EventMsg result = msg;
                HttpUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(result);
                    }
                });
            }
        });
    }

    private static String post(String url, Params params) throws Exception {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with null values are left out of the body entirely, not sent as empty.
                if (entry.getValue() == null) {
                    continue;
                }
                // An ampersand goes only between pairs; null or empty params give an empty body.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting gives up after 10 seconds and reading after 30; either timeout surfaces as an
        // exception.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        int code = connection.getResponseCode();
        // Status codes of 400 and above have their body on the error stream, which can be null,
        // hence the null check in the loop.
        InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; in != null && (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        connection.disconnect();
        // The body is read before this check, but any code other than 200 (even 201 or 204) is
        // still treated as a failure.
        if (code != HttpURLConnection.HTTP_OK) {
            throw new Exception("HTTP " + code);
        }
        return bytes.toString("UTF-8");
    }
}
