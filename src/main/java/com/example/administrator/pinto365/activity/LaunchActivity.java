/*
 * Shows the launch screen, checks storage, phone-state, camera and location permissions, then
 * opens the guide page on first run or the main screen after that. initView resets adCode, starts
 * the permission check, restores the saved user fields into userInfo, and posts two area-list
 * requests. Reponse routes their replies by action string. Every permission outcome ends in
 * openNextPage: already granted (after a timer), granted, or denied. Each area-list reply is
 * stored only when none is saved yet or its version differs from the saved one.
 */
package com.example.administrator.pinto365.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.MainActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.CityListBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivity extends BaseActivity {


    /**
     * AndPermission reports the request result to this listener through
     * onRequestPermissionsResult. Both success and failure call openNextPage, so the app continues
     * whatever the user grants.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {

            Log.e("权限onSucceed:", grantPermissions.toString());
            openNextPage();
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // The match is a substring search on the list's text form. When coarse location is
            // refused, all four city keys get the placeholder value, so later screens still find a
            // city name.
            if (deniedPermissions.toString().indexOf("android.permission.ACCESS_COARSE_LOCATION") != -1) {
                //定位被拒绝获取默认地址
                SharedPreferences.Editor editor = Utils.spAdd(LaunchActivity.this);
                editor.putString("currentCityName", "未定位");      //当前定位所在城市(市)
                editor.putString("currentProvince", "未定位");      //当前定位所在城市(省)
                editor.putString("cityName", "未定位");      //当前选择城市(市)
                editor.putString("province", "未定位");      //当前选择城市(省)
                editor.commit();
            }
            // Only permissions the user has refused for good bring up the settings dialog, under
            // request code 100. openNextPage still runs right after showing it, without waiting
            // for the user.
            if (AndPermission.hasAlwaysDeniedPermission(LaunchActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(LaunchActivity.this, 100)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
            //权限被拒绝也继续进入应用
            openNextPage();
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        isSelect = false;

        // adCode is reset to an empty string on every launch, before the permission check starts.
        SharedPreferences.Editor editor = Utils.spAdd(LaunchActivity.this);
        editor.putString("adCode", "");
        editor.commit();
        //获取权限
        requestSomePermission();
        // Restores the session saved by LoginActivity. When nobody has logged in, each field gets
        // its default: an empty string, or 0 for isAuthentication.
        SharedPreferences preferences = Utils.spGet(this);
        userInfo.setMemberCode(preferences.getString("memberCode", ""));    //会员编码
        userInfo.setNickname(preferences.getString("nickname", ""));        //昵称
        userInfo.setIsAuthentication(preferences.getInt("isAuthentication", 0));                    //是否已经实名;1一到已经实名 0表示未实名
        userInfo.setType(preferences.getString("type", ""));                //客牲K10001，商家K10002,志愿者K10003
        userInfo.setHeadPhoto(preferences.getString("headPhoto", ""));      //头像
        userInfo.setPhone(preferences.getString("phone", ""));              //用户名（手机号码）
        userInfo.setPassword(preferences.getString("password", ""));        //密码（MD5加密过的）
        userInfo.setVaildCode(preferences.getString("vaildCode", ""));      //验证码
        userInfo.setLoginType(preferences.getString("loginType", ""));      //登录类型（平台登录）A10003 第三方登录
        userInfo.setToken(preferences.getString("token", ""));              //token
        userInfo.setTruePhone(preferences.getString("truePhone", ""));    //真实手机号
        userInfo.setImUserName(preferences.getString("imUserName", "")); //toonew用户名
        userInfo.setImPassword(preferences.getString("imPassword", ""));  //toonew密码

        //查询业务城市列表接口
        UtilsModel model = new UtilsModel();
        // The third argument is the action name that Reponse compares against, so it must match
        // the string there exactly.
        Params params = new Params();
        params.put("version", "V1.0");
        model.doPost("http://203.0.113.10/aipinto/queryBusinessCityList", params, "aipinto/queryBusinessCityList", null, LaunchActivity.this);

        //查询全部省市区列表接口
        UtilsModel model1 = new UtilsModel();
        Params params1 = new Params();
        params1.put("version", "V1.0");
        // The display value 1 asks for provinces, per the inline note.
        params1.put("display", "1");        //1省份，2城市 3区县
        model1.doPost("http://203.0.113.10/aipinto/queryAllAreaList", params1, "aipinto/queryAllAreaList", null, LaunchActivity.this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_launch;
    }

    /**
     * 查询业务城市列表接口返回
     *
     * @param data
     */
    public void showCity(String data) {
        try {
            System.out.println(data);
            // Any exception in parsing or in the version comparison lands in the catch below. In
            // that case the saved list stays as it was.
            CityListBean bean = gson.fromJson(data, CityListBean.class);
            System.out.println(bean);
            if (bean != null) {
                String cityList = Utils.spGet(LaunchActivity.this).getString("cityList", null);
                if (cityList != null) {
                    CityListBean savedBean = gson.fromJson(cityList, CityListBean.class);
                    // Example: saved version "2" and received "3" means the raw reply text
                    // overwrites cityList. If both are "2", nothing is written.
                    if (savedBean.getResultData().getVersion().equals(bean.getResultData().getVersion())) {
                        //版本号相同

                    } else {
                        //版本号不同  保存
                        SharedPreferences.Editor editor = Utils.spAdd(LaunchActivity.this);
                        editor.putString("cityList", data);
                        editor.commit();
                    }
                } else {
                    //保存
                    SharedPreferences.Editor editor = Utils.spAdd(LaunchActivity.this);
                    editor.putString("cityList", data);
                    editor.commit();
                }

            }
        } catch (Exception e) {
            System.out.println("获取业务城市列表失败");
            e.printStackTrace();
        }
    }

    /**
     * 查询全部省市区列表接口返回
     *
     * @param data
     */
    public void queryCity(String data) {
        try {
            System.out.println(data);
            CityListBean bean = gson.fromJson(data, CityListBean.class);
            System.out.println(bean);
            if (bean != null) {
                // Uses the same version rule as showCity, but under the separate key queryCity, so
                // the two caches never overwrite each other.
                String queryCity = Utils.spGet(LaunchActivity.this).getString("queryCity", null);
                if (queryCity != null) {
                    CityListBean savedBean = gson.fromJson(queryCity, CityListBean.class);
                    if (savedBean.getResultData().getVersion().equals(bean.getResultData().getVersion())) {
                        //版本号相同

                    } else {
                        //版本号不同  保存
                        SharedPreferences.Editor editor = Utils.spAdd(LaunchActivity.this);
                        editor.putString("queryCity", data);
                        editor.commit();
                    }
                } else {
                    //保存
                    SharedPreferences.Editor editor = Utils.spAdd(LaunchActivity.this);
                    editor.putString("queryCity", data);
                    editor.commit();
                }

            }
        } catch (Exception e) {
            System.out.println("获取全部省市区列表接口失败");
            e.printStackTrace();
        }
    }

    @Override
    public void Reponse(EventMsg eventMsg) {
        // Replies with any other action are ignored. A reply whose isSucess is false is dropped
        // silently, so the cached list is left unchanged.
        if (eventMsg.getAction().equals("aipinto/queryBusinessCityList")) {     //查询业务城市列表接口
            if (eventMsg.isSucess()) {
                showCity(eventMsg.getMsg());
            }
        } else if (eventMsg.getAction().equals("aipinto/queryAllAreaList")) {   //查询全部省市区列表接口
            if (eventMsg.isSucess()) {
                queryCity(eventMsg.getMsg());
            }
        }
    }

    /**
     * 请求要动态申请的权限
     */
    private void requestSomePermission() {
        // The timer path needs all five permissions already granted. If even one is missing, all
        // five are requested again.
        if (AndPermission.hasPermission(LaunchActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && AndPermission.hasPermission(LaunchActivity.this, Manifest.permission.READ_PHONE_STATE)
                && AndPermission.hasPermission(LaunchActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                && AndPermission.hasPermission(LaunchActivity.this, Manifest.permission.CAMERA)
                && AndPermission.hasPermission(LaunchActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // When no dialog is needed, the launch screen stays for 2000 ms. The TimerTask then
            // runs openNextPage on the timer's own thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    openNextPage();
                }
            }, 2000);
        } else {
            // Request code 100 comes back in onRequestPermissionsResult, where AndPermission
            // matches it and calls listener.
            AndPermission.with(LaunchActivity.this)
                    .requestCode(100)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .send();
        }
    }

    public void openNextPage() {
        // FIRST defaults to true when it was never saved, so a fresh install takes the GuidePage
        // branch.
        SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
        Boolean isFirst = preferences.getBoolean("FIRST", true);
        if (isFirst == true) {
            Intent intent = new Intent();
            intent.setClass(this, GuidePage.class);
            startActivity(intent);
            finish();
        } else {                            //再次启动的时候执行的操作
            // The MainActivity start is posted with runOnUiThread, so it lands on the UI thread
            // whether openNextPage was called from the timer thread or a permission callback.
            // finish removes the launch screen from the back stack.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 只需要调用这一句，内部会自动回调 PermissionListener中对应的方法。
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }
}
