/*
 * Fills list rows for stay recommendations from SpellStayTuiJianBean page data: a cover image
 * loaded by Glide with a placeholder, the name, score, a distance line, a star rating, the group
 * price and the review count. Rows are recycled through convertView, and each shown field is set
 * again on every call.
 */
package com.example.administrator.pinto365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.SpellStayTuiJianBean;
import com.example.administrator.pinto365.view.ViewHolder;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class QueryStayAdapter extends BaseAdapter {
    private Context mContext;
    private List<SpellStayTuiJianBean.ResultDataBean.PageDataBean> pageData;

    public QueryStayAdapter(Context mContext, List<SpellStayTuiJianBean.ResultDataBean.PageDataBean> pageData) {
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
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row, because the list attaches it itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spellhotel_item, parent, false);
        }
        SpellStayTuiJianBean.ResultDataBean.PageDataBean data = pageData.get(position);
        RelativeLayout spellhotelItemRl = ViewHolder.get(convertView, R.id.spellhoter_item_rl);
        ImageView cover = ViewHolder.get(convertView, R.id.home_item_pic);
        RequestOptions options = new RequestOptions();
        // The placeholder shows while the cover loads, and DiskCacheStrategy.ALL keeps both the
        // source and the resized image on disk.
        Glide.with(mContext).load(data.getCover()).apply(options.diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.zhanweitu)).into(cover);

        TextView title = ViewHolder.get(convertView, R.id.stay_title);
        title.setText(data.getName());
        TextView score = ViewHolder.get(convertView, R.id.stay_score_number);
        score.setText(data.getEvaluateNum());
        TextView juli = ViewHolder.get(convertView, R.id.juli);
        // For example, location name X and distance 2km give 距X<2km; a null part appears as the
        // text "null" because of string concatenation.
        juli.setText("距" + data.getLocationName() + "<" + data.getLocationDistance());
        ScaleRatingBar ratbar = ViewHolder.get(convertView, R.id.simpleRatingBar);
        // evaluateNum drives both the score text and the stars: "4.5" fills 4.5 stars, while a
        // null or non-numeric value throws and the catch sets the rating to 0.
        try {
            ratbar.setRating(Float.parseFloat(data.getEvaluateNum()));
        } catch (Exception e) {
            ratbar.setRating(0);
            e.printStackTrace();
        }
        ImageView num1 = ViewHolder.get(convertView, R.id.pin_num1);
        ImageView num2 = ViewHolder.get(convertView, R.id.pin_num1);
        ImageView num3 =ViewHolder.get(convertView, R.id.pin_num1);
        ImageView num4 = ViewHolder.get(convertView, R.id.pin_num1);
        ImageView num5 =ViewHolder.get(convertView, R.id.pin_num1);
        TextView price = ViewHolder.get(convertView, R.id.stay_price);
        price.setText(data.getGroupPrice());
        TextView commentnum = ViewHolder.get(convertView,R.id.commentnum);
        // The count is concatenated, so a null count shows as "null" followed by the suffix.
        commentnum.setText(data.getEvaluateCount()+"条点评");
        return convertView;
    }
}
