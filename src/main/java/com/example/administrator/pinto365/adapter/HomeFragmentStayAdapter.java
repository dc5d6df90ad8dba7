/*
 * Binds homestay recommendation entries to rows of the same list-item layout the hotel adapter
 * uses, showing cover, name, score, review count, distance and group price. A row is inflated only
 * when none is recycled, and child views are fetched through the project's ViewHolder helper on
 * each bind. Before each cover load it sets Glide's memory category to HIGH.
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
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.SpellStayTuiJianBean;
import com.example.administrator.pinto365.view.ViewHolder;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

/**
 * 首页 民宿 adapter
 */

public class HomeFragmentStayAdapter extends BaseAdapter {

    private Context mContext;
    private List<SpellStayTuiJianBean.ResultDataBean.PageDataBean> pageData;

    public HomeFragmentStayAdapter(Context mContext, List<SpellStayTuiJianBean.ResultDataBean.PageDataBean> pageData) {
        this.mContext = mContext;
        this.pageData = pageData;

    }

    @Override
    public int getCount() {
        return pageData.size();
    }

    @Override
    public Object getItem(int position) {
        return pageData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // With attachToRoot false the row takes the parent's layout params but is not added to
            // it, because the list attaches the returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spellstayadapter_item, parent, false);
        }

        SpellStayTuiJianBean.ResultDataBean.PageDataBean pageDataBean = pageData.get(position);

        LinearLayout item_Ll = ViewHolder.get(convertView, R.id.spellstay_item_Ll);
        ImageView pic = ViewHolder.get(convertView, R.id.recommended_homestay_pic);
        // Sets the memory category on Glide's shared instance, so it applies to every Glide load
        // in the app, not only this list. It runs again on every bind.
        Glide.get(mContext).setMemoryCategory(MemoryCategory.HIGH);
        // Shows the placeholder drawable until the cover loads, and the disk cache keeps both the
        // downloaded and the resized image.
        Glide.with(mContext).load(pageDataBean.getCover()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.zhanweitu).into(pic);

        TextView name = ViewHolder.get(convertView, R.id.recommended_homestay_name);
        name.setText(pageDataBean.getName());

        TextView recommended_homestay_num = ViewHolder.get(convertView, R.id.recommended_homestay_num);
        recommended_homestay_num.setText(pageDataBean.getEvaluateNum());

        TextView juli = ViewHolder.get(convertView, R.id.juli);

        TextView staycomment = ViewHolder.get(convertView, R.id.staycomment);
        // Here the count is concatenated directly. String concatenation turns a null count into
        // "null条点评", whereas the hotel adapter substitutes 0.
        staycomment.setText(pageDataBean.getEvaluateCount() + "条点评");

        ScaleRatingBar ratingBar = ViewHolder.get(convertView, R.id.simpleRatingBar);
        // "4.5" sets 4.5 stars. A null or non-numeric score makes parseFloat throw, and the bar
        // resets to 0, so a recycled row never keeps the previous entry's stars.
        try {
            ratingBar.setRating(Float.parseFloat(pageDataBean.getEvaluateNum()));
        }catch (Exception e){
            ratingBar.setRating(0);
            e.printStackTrace();
        }

        // For example, location "Airport" and distance "2km" give "距Airport<2km".
        juli.setText("距"+pageDataBean.getLocationName()+"<"+pageDataBean.getLocationDistance());

        ImageView pic1 = ViewHolder.get(convertView, R.id.pic1);
        ImageView pic2 = ViewHolder.get(convertView, R.id.pic2);
        ImageView pic3 = ViewHolder.get(convertView, R.id.pic3);
        ImageView pic4 = ViewHolder.get(convertView, R.id.pic4);
        ImageView pic5 = ViewHolder.get(convertView, R.id.pic5);

        TextView price = ViewHolder.get(convertView, R.id.stay_price);
        price.setText(pageDataBean.getGroupPrice());



        return convertView;
    }
}
