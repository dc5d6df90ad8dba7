/*
 * Shows full-text search results. initView reads the search criteria from intent extras, adds a
 * city area code, the stored token and paging values, and posts one fullTextSearch request tagged
 * with its action name. On code "0000", Reponse parses the reply and inflates one row per hotel
 * into listLl1 and one per homestay into listLl2. Each row shows name, cover image, rating stars,
 * price, review count and an optional distance line. Tapping a row opens H5Activity on that
 * product's detail page; the header controls close the screen or open SearchHotelActivity and
 * SearchStayActivity.
 */
package com.example.administrator.pinto365.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.StringUtils;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.SearchFinishBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.lorrevel.mybase.http.Params;

import java.util.Arrays;

public class SearchFinishActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.editTextSearch)
    TextView editTextSearch;
    @BindView(R.id.icon_tv1)
    ImageView iconTv1;
    @BindView(R.id.title_tv1)
    TextView titleTv1;
    @BindView(R.id.move_tv1)
    TextView moveTv1;
    @BindView(R.id.list_ll1)
    LinearLayout listLl1;
    @BindView(R.id.icon_tv2)
    ImageView iconTv2;
    @BindView(R.id.title_tv2)
    TextView titleTv2;
    @BindView(R.id.move_tv2)
    TextView moveTv2;
    @BindView(R.id.list_ll2)
    LinearLayout listLl2;
    private String name1;
    private String citycode;
    private String latitude;
    private String longitude;

    @Override
    public void initView(Bundle bundle) {

        // type defaults to 2 when the extra is absent and decides which coordinate parameters
        // carry the search position. SearchActivity only sends 1 or 2.
        int type = getIntent().getIntExtra("type", 2);
        String searchLng = getIntent().getStringExtra("searchLng");
        String searchLat = getIntent().getStringExtra("searchLat");
        String keywordSubType = getIntent().getStringExtra("keywordSubType");
        String keywordType = getIntent().getStringExtra("keywordType");
        String showKeyword = getIntent().getStringExtra("showKeyword");
        String searchKeyword = getIntent().getStringExtra("searchKeyword");
        System.out.println("searchLng : " + searchLng);
        System.out.println("searchLat : " + searchLat);
        System.out.println("keywordSubType : " + keywordSubType);
        System.out.println("keywordType : " + keywordType);
        System.out.println("showKeyword : " + showKeyword);
        System.out.println("searchKeyword : " + searchKeyword);
        // A stored adCode is cut to city level by replacing its fifth and sixth characters with
        // "00", e.g. "320506" becomes "320500". A code shorter than four characters would make
        // replace throw.
        if (!"".equals(Utils.spGet(this).getString("adCode", ""))) {
            citycode = Utils.spGet(this).getString("adCode", "");
            if (StringUtils.isNotBlank("00")) {
                citycode = new StringBuilder(citycode).replace(4,6,"00").toString();
            }
            // Coordinates are read into the fields only when an adCode is stored; otherwise they
            // stay null.
            latitude = Utils.spGet(this).getString("latitude", "");
            longitude = Utils.spGet(this).getString("longitude", "");
        } else {
            //苏州
            citycode = "320500";
        }

        // The token comes from the private "config" preferences and is sent as an empty string
        // when none is saved.
        String token = getSharedPreferences("config",
                Activity.MODE_PRIVATE).getString("token", "");
        UtilsModel model = new UtilsModel();
        Params params = new Params();
        // mPageIndex is still 0 here, so the first page of ten results is requested; nothing in
        // this class advances it.
        params.put("currentPage", "" + mPageIndex);
        params.put("pageSize", "10");
        params.put("token", token);
        // Coordinates by type: 0 sends them as both the show and the search position, 1 only as
        // the search position, and 2 sends both pairs empty. Any other type omits all four keys.
        if(type==0) {
            params.put("showLng", searchLng);
            params.put("showLat", searchLat);
        }else if(type==1||type==2){
            params.put("showLng", "");
            params.put("showLat", "");
        }
        params.put("cityAreaCode", citycode);
        params.put("searchKeywords", searchKeyword);
        params.put("keywordType", keywordType);
        params.put("keywordSubType", keywordSubType);
        if(type==0||type==1) {
            params.put("searchLng", searchLng);
            params.put("searchLat", searchLat);
        }else if(type==2){
            params.put("searchLng", "");
            params.put("searchLat", "");
        }
        params.put("showKeyword", showKeyword);
        // The action tag passed here must match the string Reponse checks, or the reply is
        // ignored.
        model.doPost("http://203.0.113.10/aipinto/fullTextSearch", params, "aipinto/fullTextSearch", null, this);
        cancelBtn.setOnClickListener(this);
        moveTv1.setOnClickListener(this);
        moveTv2.setOnClickListener(this);
        editTextSearch.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_finish;
    }

    private SearchFinishBean response;
    /**
     * Page index sent with the request; starts at 0.
     */
    private int mPageIndex = 0;

    @Override
    public void Reponse(EventMsg msg) {
        // Only replies tagged with the fullTextSearch action are handled.
        if (msg.getAction().equals("aipinto/fullTextSearch")) {
            Log.e("Const.FULLTEXTSEARCH", msg.getMsg());
            if (msg.isSucess()) {
                response = gson.fromJson(msg.getMsg(), SearchFinishBean.class);
                if (response != null) {
                    // Any code other than "0000" shows the server's description in a toast and
                    // adds no rows.
                    if (response.getResultCode().equals("0000")) {
                        // Hotels and homestays are handled independently, so either list may be
                        // missing or empty. Rows are appended, and nothing clears the containers
                        // first.
                        if (response.getResultData() != null && response.getResultData().getHotels() != null) {
                            for (int i = 0; i < response.getResultData().getHotels().size(); i++) {
                                // Inflated with a null parent, so the root's own layout_
                                // attributes are ignored and the row gets LinearLayout default
                                // parameters when it is added.
                                LinearLayout inflate1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.spellhotel_item1, null);
                                  SearchFinishBean.ResultDataBean.HotelsBean hotelsBean =response.getResultData().getHotels().get(i);
                                TextView stay_title = inflate1.findViewById(R.id.stay_title);
                                TextView stay_dete=inflate1.findViewById(R.id.staydetail);
                                // The distance line is hidden when the bean has no location name.
                                // Otherwise it shows the location name and the distance joined by
                                // "<".
                                if(hotelsBean.getLocationName()==null){
                                    stay_dete.setVisibility(View.GONE);
                                }else{
                                    stay_dete.setText("距"+hotelsBean.getLocationName()+"<"+hotelsBean.getLocationDistance());
                                }
                                stay_title.setText(response.getResultData().getHotels().get(i).getName());
                                ImageView home_item_pic = inflate1.findViewById(R.id.home_item_pic);

                                // Glide loads the cover asynchronously into the row's image; hotel
                                // rows set no placeholder.
                                Glide.with(SearchFinishActivity.this).load(hotelsBean.getCover()).into(home_item_pic);
                                stay_title.setText(hotelsBean.getName());
                                TextView stay_score_number = inflate1.findViewById(R.id.stay_score_number);
                                stay_score_number.setText(hotelsBean.getEvaluateNum());
                                ImageView star1 = inflate1.findViewById(R.id.star1);
                                ImageView star2 = inflate1.findViewById(R.id.star2);
                                ImageView star3 = inflate1.findViewById(R.id.star3);
                                ImageView star4 = inflate1.findViewById(R.id.star4);
                                ImageView star5 = inflate1.findViewById(R.id.star5);
                                ImageView[] stars = {star1, star2, star3, star4, star5};
                                // The rating string must exactly match one of "1.0" to "5.0".
                                // "3.0" gives index 2, so stars 0 to 2 are shown; any other value,
                                // such as "3.5", gives -1 and shows none. Stars above the rating
                                // keep the visibility the layout gives them.
                                int level = Arrays.asList("1.0", "2.0", "3.0", "4.0", "5.0").indexOf(hotelsBean.getEvaluateNum());
                                for (int s = 0; s <= level; s++) {
                                    stars[s].setVisibility(View.VISIBLE);
                                }
                                ImageView pin1 = inflate1.findViewById(R.id.pin_num1);
                                ImageView pin2 = inflate1.findViewById(R.id.pin_num2);
                                ImageView pin3 = inflate1.findViewById(R.id.pin_num3);
                                ImageView pin4 = inflate1.findViewById(R.id.pin_num4);
                                ImageView pin5 = inflate1.findViewById(R.id.pin_num5);
                                TextView stay_price = inflate1.findViewById(R.id.stay_price);
                                stay_price.setText(hotelsBean.getGroupPrice());
                                TextView commentnum = inflate1.findViewById(R.id.commentnum);
                                commentnum.setText(hotelsBean.getEvaluateCount()+"条点评");
                                // The listener captures this iteration's bean, so each row opens
                                // its own product.
                                inflate1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        Intent intent = new Intent(SearchFinishActivity.this, H5Activity.class);

                                        intent.putExtra("type", 5);
                                        // The detail URL carries the member code from the
                                        // inherited userInfo, the product code and source type
                                        // 3001 for hotels. Check-in, check-out and distance are
                                        // left empty, and productType repeats the source type.
                                        intent.putExtra("url",  "http://203.0.113.10/aipinto/houseInfo?memberCode=" + userInfo.getMemberCode() + "&productCode=" + hotelsBean.getCode() + "&sourceType=3001&inDatetime=&outDatetime=&distance=");
                                        intent.putExtra("productType", "3001");
                                        intent.putExtra("productCode", hotelsBean.getCode());
                                        SearchFinishActivity.this.startActivity(intent);

                                    }
                                });
                                listLl1.addView(inflate1);

                            }

                        }
                        if (response.getResultData() != null && response.getResultData().getHomestays() != null) {
                            for (int i = 0; i < response.getResultData().getHomestays().size(); i++) {
                                LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.spellstay_item, null);
                                TextView recommended_homestay_name = inflate.findViewById(R.id.recommended_homestay_name);
                                SearchFinishBean.ResultDataBean.HomestaysBean homestaysBean =response.getResultData().getHomestays().get(i);

                                TextView juli = inflate.findViewById(R.id.juli);
                                if(homestaysBean.getLocationName()==null){
                                    juli.setVisibility(View.GONE);
                                }else{
                                    juli.setText("距"+homestaysBean.getLocationName()+"<"+homestaysBean.getLocationDistance());
                                }
                                ImageView recommended_homestay_pic = inflate.findViewById(R.id.recommended_homestay_pic);



                                // Homestay covers show the placeholder drawable while loading.
                                Glide.with(SearchFinishActivity.this)
                                        .load(homestaysBean.getCover())
                                        .placeholder(R.drawable.zhanweitu)
                                        .into(recommended_homestay_pic);
                                recommended_homestay_name.setText(homestaysBean.getName());
                                TextView recommended_homestay_num = inflate.findViewById(R.id.recommended_homestay_num);
                                recommended_homestay_num.setText(homestaysBean.getEvaluateNum());
                                ImageView star1 = inflate.findViewById(R.id.star1);
                                ImageView star2 = inflate.findViewById(R.id.star2);
                                ImageView star3 = inflate.findViewById(R.id.star3);
                                ImageView star4 = inflate.findViewById(R.id.star4);
                                ImageView star5 = inflate.findViewById(R.id.star5);
                                ImageView pic1 = inflate.findViewById(R.id.pic1);
                                ImageView pic2 = inflate.findViewById(R.id.pic2);
                                ImageView pic3 = inflate.findViewById(R.id.pic3);
                                ImageView pic4 = inflate.findViewById(R.id.pic4);
                                ImageView pic5 = inflate.findViewById(R.id.pic5);
                                // Same rating rule as the hotel rows, written as a chain of exact
                                // matches: "4.0" shows stars 1 to 4, and an unmatched value shows
                                // none.
                                if (homestaysBean.getEvaluateNum().equals("1.0")) {
                                    star1.setVisibility(View.VISIBLE);
                                } else if (homestaysBean.getEvaluateNum().equals("2.0")) {
                                    star1.setVisibility(View.VISIBLE);
                                    star2.setVisibility(View.VISIBLE);
                                } else if (homestaysBean.getEvaluateNum().equals("3.0")) {
                                    star1.setVisibility(View.VISIBLE);
                                    star2.setVisibility(View.VISIBLE);
                                    star3.setVisibility(View.VISIBLE);
                                } else if (homestaysBean.getEvaluateNum().equals("4.0")) {
                                    star1.setVisibility(View.VISIBLE);
                                    star2.setVisibility(View.VISIBLE);
                                    star3.setVisibility(View.VISIBLE);
                                    star4.setVisibility(View.VISIBLE);
                                } else if (homestaysBean.getEvaluateNum().equals("5.0")) {
                                    star1.setVisibility(View.VISIBLE);
                                    star2.setVisibility(View.VISIBLE);
                                    star3.setVisibility(View.VISIBLE);
                                    star4.setVisibility(View.VISIBLE);
                                    star5.setVisibility(View.VISIBLE);
                                }
                                TextView stay_price = inflate.findViewById(R.id.stay_price);
                                stay_price.setText(homestaysBean.getGroupPrice());
                                TextView staycomment = inflate.findViewById(R.id.staycomment);
                                staycomment.setText(homestaysBean.getEvaluateCount()+"条点评");
                                inflate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(SearchFinishActivity.this, H5Activity.class);

                                        intent.putExtra("type", 5);
                                        // Homestay rows use the homeStay page and source type
                                        // 3002; the URL is otherwise built like the hotel one.
                                        intent.putExtra("url", "http://203.0.113.10/aipinto/homeStay?memberCode=" + userInfo.getMemberCode() + "&productCode=" + homestaysBean.getCode() + "&sourceType=3002&inDatetime=&outDatetime=&distance=");
                                        intent.putExtra("productType", "3002");
                                        intent.putExtra("productCode", homestaysBean.getCode());
                                        SearchFinishActivity.this.startActivity(intent);

                                    }
                                });
                                listLl2.addView(inflate);

                            }

                        }
                    } else {
                        Toast.makeText(this, response.getResultDesc(), Toast.LENGTH_SHORT).show();
                    }
                }


            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both the cancel button and the read-only search box close this screen and return to
        // whichever screen started it. The two move buttons open the hotel and homestay search
        // screens on top of it.
        switch (view.getId()) {
            case R.id.cancel_btn:
                SearchFinishActivity.this.finish();

                break;
            case R.id.move_tv1:

                startActivity(new Intent(SearchFinishActivity.this, SearchHotelActivity.class));

                break;
            case R.id.move_tv2:

                startActivity(new Intent(SearchFinishActivity.this, SearchStayActivity.class));

                break;

            case R.id.editTextSearch:
                SearchFinishActivity.this.finish();

                break;

        }
    }
}
