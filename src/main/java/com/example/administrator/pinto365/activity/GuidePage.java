/*
 * Shows a three-page swipeable guide, asks for any missing storage, phone-state, camera or
 * location permission, then opens MainActivity. initView builds the pages from one item layout and
 * hands them to a ViewPager adapter. A page listener moves the highlighted dot and shows the entry
 * button only on the last page. The skip text and the entry button both write FIRST=false to the
 * private config preferences, start MainActivity and finish this screen. Permission answers reach
 * the listener field through onRequestPermissionsResult.
 */
package com.example.administrator.pinto365.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.MainActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage extends BaseActivity  implements  View.OnClickListener{


    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.pass_tv)
    TextView passTv;
    /**
     * Holds the three inflated pages in display order; the adapter serves them straight from this
     * list, so its size is the page count.
     */
    private List<View> viewList;

    @BindView(R.id.p_tv1)
    TextView pTv1;
    @BindView(R.id.p_tv2)
    TextView pTv2;
    @BindView(R.id.p_tv3)
    TextView pTv3;


    @BindView(R.id.btn_entry)
    Button btnEntry;

    @Override
    public int getLayout() {
        return R.layout.activity_guidepage;
    }


    /**
     * Both branches commit FIRST=false synchronously before leaving, so the flag is written before
     * MainActivity starts. They then finish, so Back does not return to the guide. Clicks from any
     * other view do nothing.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.pass_tv){
            SharedPreferences sp=getSharedPreferences("config", MODE_PRIVATE);
            // 存入数据
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("FIRST", false);
            editor.commit();
            Intent intent=new Intent(this,MainActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        if(v.getId()==R.id.btn_entry){
            SharedPreferences sp=getSharedPreferences("config", MODE_PRIVATE);
            // 存入数据
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("FIRST", false);
            editor.commit();
            Intent intent=new Intent(this,MainActivity.class);
            startActivity(intent);
            finish();
            return;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The permission request is started first, but its outcome arrives later through
        // onRequestPermissionsResult and does not hold up building the pages.
        requestSomePermission();
        passTv.setOnClickListener(this);
        btnEntry.setOnClickListener(this);
        viewList=new ArrayList<>();
        // Each page inflates the same item layout with no parent and only swaps the image;
        // instantiateItem attaches it to the pager later.
        FrameLayout layout1=(FrameLayout)LayoutInflater.from(this).inflate(R.layout.gudie_item,null);
        ((ImageView)layout1.findViewById(R.id.iv)).setImageResource(R.mipmap.gudie);
        viewList.add(layout1);
        FrameLayout layout2=(FrameLayout)LayoutInflater.from(this).inflate(R.layout.gudie_item,null);
        ((ImageView)layout2.findViewById(R.id.iv)).setImageResource(R.mipmap.gudie2);
        viewList.add(layout2);
        FrameLayout layout3=(FrameLayout)LayoutInflater.from(this).inflate(R.layout.gudie_item,null);
        ((ImageView)layout3.findViewById(R.id.iv)).setImageResource(R.mipmap.gudie3);
        viewList.add(layout3);
        // No wrapper objects are used: each page View is its own key, which is why
        // isViewFromObject compares by reference. instantiateItem adds the stored View and
        // destroyItem removes that same View.
        PagerAdapter pagerAdapter=new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view==o;
            }
        };

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Maps the selected index to one of three dots. For example, i=2 highlights pTv3 and
            // shows btnEntry, while 0 and 1 hide the button again when the user swipes back.
            @Override
            public void onPageSelected(int i) {
                if(i==0){
                    pTv1.setBackgroundResource(R.drawable.guide_point_select);
                    pTv2.setBackgroundResource(R.drawable.guide_point);
                    pTv3.setBackgroundResource(R.drawable.guide_point);
                    btnEntry.setVisibility(View.GONE);

                }else if(i==1){
                    pTv1.setBackgroundResource(R.drawable.guide_point);
                    pTv2.setBackgroundResource(R.drawable.guide_point_select);
                    pTv3.setBackgroundResource(R.drawable.guide_point);
                    btnEntry.setVisibility(View.GONE);
                }else if(i==2){
                    pTv1.setBackgroundResource(R.drawable.guide_point);
                    pTv2.setBackgroundResource(R.drawable.guide_point);
                    pTv3.setBackgroundResource(R.drawable.guide_point_select);
                    btnEntry.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        vp.setAdapter(pagerAdapter);


    }

    /**
     * Checks the five permissions one by one. If any is missing, it asks for all five at once
     * under request code 100; when all are granted, nothing is requested.
     */
    private void requestSomePermission(){
        if(!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ||!AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE)
                ||!AndPermission.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                ||!AndPermission.hasPermission(this, Manifest.permission.CAMERA)
                ||!AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)){
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_FINE_LOCATION )
                    .send();
        }
    }
    /**
     * Receives the forwarded results; onSucceed only logs the granted list.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            Log.e("权限onSucceed:", grantPermissions.toString());

        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Looks for the coarse-location name inside the denied list's string form. When it is
            // found, the four city and province keys are set to a not-located label and committed
            // synchronously.
            if(deniedPermissions.toString().indexOf("android.permission.ACCESS_COARSE_LOCATION")!=-1){
                SharedPreferences.Editor editor=Utils.spAdd(GuidePage.this);
                editor.putString("currentCityName","未定位");
                editor.putString("currentProvince","未定位");
                editor.putString("cityName","未定位");
                editor.putString("province","未定位");
                editor.commit();
            }
            // 用户否勾选了不再提示并且拒绝了权限，再次申请权限时，不会出现系统授权对话框。
            if (AndPermission.hasAlwaysDeniedPermission(GuidePage.this, deniedPermissions)) {
                // Opens the library's settings dialog under the same request code 100, with the
                // Chinese title, message and button text given here.
                AndPermission.defaultSettingDialog(GuidePage.this, 100)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };

    /**
     * Nothing else in the class passes results to listener, so without this override its callbacks
     * would never run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        //将授权结果交给 AndPermission，由 listener 回调。
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    /**
     * Required by the base activity; this screen posts no requests, so it ignores every message.
     */
    @Override
    public void Reponse(EventMsg msg) {

    }
}
