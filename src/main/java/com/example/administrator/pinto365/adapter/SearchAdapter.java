/*
 * Feeds a list view with keyword-search results and turns a tapped row into either a new map
 * location or a search hand-off. The constructor reads a cached city list from shared preferences
 * and makes this adapter the geocoder's callback. A confirmed administrative-area row goes through
 * a dialog, the static selection fields on SearchActivity and a geocode request, then
 * onGetGeoCodeResult stores the coordinates, broadcasts and closes the activity. Other rows,
 * depending on the search mode, start SearchFinishActivity or return a result to the calling
 * SearchActivity. Each title colors every character that also occurs in the current keyword.
 */
package com.example.administrator.pinto365.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.activity.SearchActivity;
import com.example.administrator.pinto365.activity.SearchFinishActivity;
import com.example.administrator.pinto365.bean.CityListBean;
import com.example.administrator.pinto365.bean.KeywordRetrievalBean;
import com.example.administrator.pinto365.utils.Utils;
import com.google.gson.Gson;

import java.util.Map;

public class SearchAdapter extends BaseAdapter implements OnGetGeoCoderResultListener {

    private Context context;
    /**
     * Rows shown; getCount reads its length directly, so it must not be null, and setList replaces
     * it.
     */
    private KeywordRetrievalBean.ResultDataEntity[] list;
    private LayoutInflater inflater;
    /**
     * Characters to highlight: every title character is compared against each character of this
     * string.
     */
    private String keyword;
    /**
     * Chooses the tap action for non-area rows: 0 starts SearchFinishActivity, 1 and 2 return
     * result code 1 or 2 to SearchActivity, and any other value makes those taps do nothing.
     */
    private int search;

    /**
     * Label of the row most recently bound, written in getView just before that row's content text
     * uses it.
     */
    private String type = "";

    /**
     * Cached cities grouped by key; stays null when no city list was cached or it has no result
     * data.
     */
    private Map<String , CityListBean.Letter[]> data;

    // 地理编码类
    private GeoCoder mSearch = null;

    // 获取json解析类
    public Gson gson = new Gson();

    public SearchAdapter(Context context , KeywordRetrievalBean.ResultDataEntity[] list , String keyword, int search){

        // Nothing saved under queryCity gives a null response, Gson then returns null, and the
        // check below leaves data null.
        String response = Utils.spGet(context).getString("queryCity", null);
        CityListBean city = gson.fromJson(response, CityListBean.class);
        System.out.println("response : " + city);
        if(city != null && city.getResultData() != null){
            data = city.getResultData().getData();
        }
        // The map SDK is initialized with the application context before the GeoCoder instance is
        // created.
        SDKInitializer.initialize(context.getApplicationContext());
        // 初始化地理编码类
        mSearch = GeoCoder.newInstance();
        // Geocode replies arrive in onGetGeoCodeResult on this adapter.
        mSearch.setOnGetGeoCodeResultListener(this);
        this.context = context;
        this.list = list;
        this.keyword = keyword;
        this.search = search;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call rather than reusing convertView; the holder only
        // gathers this call's child views.
        ViewHolder holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.activity_search_item,null);
        holder.iconIv = convertView.findViewById(R.id.icon_iv);
        holder.titleTv = convertView.findViewById(R.id.title_tv);
        holder.contentTv = convertView.findViewById(R.id.content_tv);
        holder.search_rv = convertView.findViewById(R.id.search_rv);
        // Keyword type codes 1 to 5 pick the icon and the label later shown after the city.
        if("1".equals(list[position].getKeywordType())){ //行政区域
            holder.iconIv.setImageResource(R.mipmap.ddddw);
            type = "行政区域";
        }else if("2".equals(list[position].getKeywordType())){ //酒店
            holder.iconIv.setImageResource(R.mipmap.djdd);
            type = "酒店";
        }else if("3".equals(list[position].getKeywordType())){ //民宿
            holder.iconIv.setImageResource(R.mipmap.dms);
            type = "民宿";
        }else if("4".equals(list[position].getKeywordType())){ //建筑
            holder.iconIv.setImageResource(R.mipmap.djz);
            type = "建筑";
        }else if("5".equals(list[position].getKeywordType())){ //景区
            holder.iconIv.setImageResource(R.mipmap.djd);
            type = "景区";
        }

        holder.search_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // 判断是否为行政区域
                if("1".equals(list[position].getKeywordType())){
                    // 定制Dialog
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // Type 1 rows ask for confirmation before moving the location; the cancel
                    // button does nothing.
                    builder.setMessage("是否将位置定位到 [" + list[position].getKeyword()+ "] ？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // These static fields carry the choice to the geocode callback, which
                            // reads selectCity and selectProvince after the request returns.
                            SearchActivity.selectCity = list[position].getCity();
                            // A null, empty or literal "null" province falls back to 中国, which is
                            // then also passed to the geocoder as its city.
                            SearchActivity.selectProvince = list[position].getProvince() == null || "".equals(list[position].getProvince()) || "null".equals(list[position].getProvince()) ? "中国": list[position].getProvince();
                            SearchActivity.selectAdCode = list[position].getDistrict(); // 获取区号

                            // Takes the first city in any letter group whose name starts with the
                            // tapped item's city. With no match, selectBdCode is left empty.
                            SearchActivity.selectBdCode = "";
                            if(data != null){
                                boolean flag = false;
                                for (Map.Entry<String, CityListBean.Letter[]> entry : data.entrySet()) {
                                    CityListBean.Letter[] letters = entry.getValue();
                                    for(int i = 0; i < letters.length ; i++){
                                        if(letters[i].getName().startsWith(SearchActivity.selectCity)){
                                            System.out.println("name : " + letters[i].getName());
                                            System.out.println("code : " + letters[i].getBaiduCode());
                                            SearchActivity.selectBdCode = letters[i].getBaiduCode();
                                            flag = true;
                                            break;
                                        }
                                    }
                                    // The flag carries the inner break out of the outer loop, so
                                    // only the first match in map iteration order is kept.
                                    if(flag){
                                        break;
                                    }
                                }
                            }

                            // 缓存城市编号
                            SharedPreferences.Editor edit = Utils.spAdd(context);
                            // adCode is committed before geocoding starts, so it stays stored even
                            // when the lookup later fails.
                            edit.putString("adCode", SearchActivity.selectAdCode);
                            edit.commit();
                            // The province is sent as the geocode city and the selected city as
                            // the address; the outcome arrives asynchronously in
                            // onGetGeoCodeResult.
                            mSearch.geocode(new GeoCodeOption().city(
                                    SearchActivity.selectProvince).address(SearchActivity.selectCity));
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();

                }else{
                    // Non-area rows pass coordinates and the display keyword; every mode sends
                    // type 0 and empty keyword, type and subtype extras.
                    if(search == 0){
                        // Mode 0 opens the results screen on top and leaves this one open.
                        Intent intent = new Intent(context , SearchFinishActivity.class);
                        intent.putExtra("type" , 0);
                        intent.putExtra("searchLng" , list[position].getLng());  // 经纬度
                        intent.putExtra("searchLat" , list[position].getLat());
                        intent.putExtra("keywordSubType","");//子类型
                        intent.putExtra("keywordType","");
                        intent.putExtra("showKeyword",list[position].getKeyword()); //搜索显示文本
                        intent.putExtra("searchKeyword","");
                        context.startActivity(intent);
                    }else if(search == 1){
                        // Mode 1 requires the context to be a SearchActivity; it returns result
                        // code 1 and closes.
                        Intent it = new Intent();
                        it.putExtra("type" , 0);
                        it.putExtra("searchLng" , list[position].getLng());  // 经纬度
                        it.putExtra("searchLat" , list[position].getLat());
                        it.putExtra("keywordSubType", "");//子类型
                        it.putExtra("keywordType", "");
                        it.putExtra("showKeyword", list[position].getKeyword());//文本
                        it.putExtra("searchKeyword", "");
                        ((SearchActivity) context).setResult(1, it);
                        ((SearchActivity) context).finish();
                    }else if(search == 2){
                        // Mode 2 builds the same extras but returns result code 2, so the caller
                        // can tell the two requests apart.
                        Intent it = new Intent();
                        it.putExtra("type" , 0);
                        it.putExtra("searchLng" , list[position].getLng());  // 经纬度
                        it.putExtra("searchLat" , list[position].getLat());
                        it.putExtra("keywordSubType", "");//子类型
                        it.putExtra("keywordType", "");
                        it.putExtra("showKeyword",list[position].getKeyword());//搜索显示文本
                        it.putExtra("searchKeyword", "");
                        ((SearchActivity) context).setResult(2, it);
                        ((SearchActivity) context).finish();
                    }
                }
            }
        });

        //将关键字高亮显示
        String keyTitle = "";
        // A title character is colored if it appears anywhere in keyword, regardless of position;
        // with keyword "ab", title "bca" colors b and a but leaves c plain.
        for(int i = 0 ; i < list[position].getKeyword().length() ; i++){
            int flag = -1;
            // flag keeps the first matching index, but only whether it stayed -1 decides the
            // branch below.
            for(int j = 0 ; j < keyword.length() ; j++){
                if(list[position].getKeyword().charAt(i) == keyword.charAt(j)){
                    flag = j;
                    break;
                }
            }
            if(flag == -1){
                keyTitle += list[position].getKeyword().charAt(i);
            }else{
                keyTitle += "<font color=\"#FF3B4D\">" + list[position].getKeyword().charAt(i)+ "</font> ";
            }
        }
        // From Android N the fromHtml overload taking a mode flag is used; older versions call the
        // one-argument form.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            holder.titleTv.setText(Html.fromHtml(keyTitle ,Html.FROM_HTML_MODE_LEGACY));
        }else{
            holder.titleTv.setText(Html.fromHtml(keyTitle));
        }

        // Shows the city and the label just set, e.g. a type 2 row in city C reads "C|酒店".
        holder.contentTv.setText(list[position].getCity() + "|" + type);

        return convertView;
    }

    /**
     * Neither setter notifies the list view, so shown rows keep their old content until it
     * redraws.
     */
    public void setKeyWord(String keyWord){
        this.keyword = keyWord;
    }

    public void setList(KeywordRetrievalBean.ResultDataEntity[] list) {
        this.list = list;
    }

    class ViewHolder {
        ImageView iconIv;
        TextView titleTv;
        TextView contentTv;
        RelativeLayout search_rv;
    }

    /**
     * 地址转经纬度
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A missing or failed result just closes SearchActivity, leaving the saved adCode but no
        // new coordinates or city name.
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ((SearchActivity)context).finish();
        } else {
            // The static flag on BaseActivity is raised before the new location is stored.
            BaseActivity.isSelect = true;
            // 查询到结果
            double latitude = geoCodeResult.getLocation().latitude;
            double longitude = geoCodeResult.getLocation().longitude;
            System.out.println("地址转经纬度  latitude：" + latitude + "====longitude:" + longitude +
                    " cityName: " +SearchActivity.selectCity + " province: " + SearchActivity.selectProvince);
            System.out.println("adCode: "+ Utils.spGet(context).getString("adCode", ""));
            SharedPreferences.Editor edit = Utils.spAdd(context);
            edit.putString("cityName",SearchActivity.selectCity);
            edit.putString("province",SearchActivity.selectProvince);
            // Coordinates are stored as strings, so 39.9 is saved as "39.9" and must be parsed
            // back by readers.
            edit.putString("latitude", latitude + "");
            edit.putString("longitude", longitude + "");
            edit.commit();
            // 发送广播更新Activity刷新
            // Sends "flushCity" only after the commit, so receivers read the new location.
            context.sendBroadcast(new Intent("flushCity"));
            ((SearchActivity) context).finish();
        }
    }

    /**
     * No reverse geocode is ever requested here, so this callback stays empty.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    }
}
