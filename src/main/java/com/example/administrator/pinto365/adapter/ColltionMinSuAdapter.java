/*
 * Renders collected homestay entries from a paged collection reply into list rows. Each row is
 * inflated once against the parent and then reused. ViewHolder.get finds the child views, and the
 * bean at the position fills the cover image, title, evaluation number, distance line, rating bar,
 * group price and review count. Glide loads cover images asynchronously, with disk caching and a
 * placeholder.
 */
package com.example.administrator.pinto365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.CollctionMinSuBean;
import com.example.administrator.pinto365.view.ViewHolder;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class ColltionMinSuAdapter extends BaseAdapter{
    @Override
    public int getCount() {
        // Backed by the list passed to the constructor, so that list must not be null.
        return pageData.size();
    }

    private Context mContext;
    private List<CollctionMinSuBean.ResultDataBean.PageDataBean> pageData;

    public ColltionMinSuAdapter( Context context, List<CollctionMinSuBean.ResultDataBean.PageDataBean> pageData) {
        mContext = context;
        this.pageData = pageData;
    }

    @Override
    public Object getItem(int i) {
        return pageData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent without attaching applies the row's XML layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.colltionminsu, parent, false);
        }
        //根据位置得到对应的数据
        CollctionMinSuBean.ResultDataBean.PageDataBean bean = pageData.get(position);
        /**
         * 分别得到View及绘图.
         * */
        LinearLayout spellstay_item_Ll=ViewHolder.get(convertView, R.id.spellstay_item_Ll);
        //推荐民宿中的照片
        ImageView recommended_homestay_pic = ViewHolder.get(convertView,R.id.recommended_homestay_pic);
        // Caches both the source and the transformed image on disk; the placeholder shows until
        // the image arrives.
        Glide.with(mContext).load(bean.getCover()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.zhanweitu).into(recommended_homestay_pic);
        //推荐的民宿名字
        TextView recommended_homestay_name = ViewHolder.get(convertView, R.id.recommended_homestay_name);
        recommended_homestay_name.setText(bean.getTitle());
        TextView recommended_homestay_num = ViewHolder.get(convertView, R.id.recommended_homestay_num);
        // The same evaluation number is shown as text here and used as the star rating below.
        recommended_homestay_num.setText(String.valueOf(bean.getEvaluateNum()));
        //民宿的距离
        TextView juli = ViewHolder.get(convertView, R.id.juli);
        // For example, location "车站" with distance "500m" gives "距车站<500m".
        juli.setText("距"+bean.getLocationName()+"<"+bean.getLocationDistance());
        //民宿的评分
        ScaleRatingBar simpleRatingBar = ViewHolder.get(convertView,R.id.simpleRatingBar);
        // If setting the rating throws, the bar falls back to zero stars and the error is printed,
        // so one bad value does not break the row.
        try {
            simpleRatingBar.setRating(bean.getEvaluateNum());
        }catch (Exception e){
            simpleRatingBar.setRating(0);
            e.printStackTrace();
        }
        TextView stay_price_tv = ViewHolder.get(convertView,R.id.stay_price);//价格
        stay_price_tv.setText(bean.getGroupPrice());
        TextView staycomment_tv = ViewHolder.get(convertView,R.id.staycomment);//点评总数
        // For example, a count of 12 shows "12条点评".
        staycomment_tv.setText(bean.getEvaluateCount()+"条点评");

        return convertView;
    }
}
