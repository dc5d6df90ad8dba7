/*
 * Binds recommended stays to rows of the same layout and with the same fields as the hotel list:
 * cover image, name, rating text and stars, distance, group price and review count. getView reuses
 * a passed-in row or inflates one, then fills the children found through ViewHolder.get from the
 * bean at that position.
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
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.SpellStayTuiJianBean;
import com.example.administrator.pinto365.view.ViewHolder;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class SpellStayAdapter extends BaseAdapter {


    private Context mContext;
    private List<SpellStayTuiJianBean.ResultDataBean.PageDataBean> pageData;

    public SpellStayAdapter(Context context, List<SpellStayTuiJianBean.ResultDataBean.PageDataBean> pageData) {
        mContext = context;
        // The list is kept by reference, so changes made by the caller show on the next redraw.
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
        // A new row is inflated only when the list view offers none to recycle; attachToRoot false
        // lets the list attach it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spellhotel_item, parent, false);
        }
        SpellStayTuiJianBean.ResultDataBean.PageDataBean dataBean = pageData.get(position);

        RelativeLayout spellhoter_item_rl = ViewHolder.get(convertView, R.id.spellhoter_item_rl);
        //显示图片
        ImageView imageview = ViewHolder.get(convertView, R.id.home_item_pic);
        // The cover is cached on disk in both forms, with the placeholder visible until loading
        // finishes.
        Glide.with(mContext)
                .load(dataBean.getCover())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.zhanweitu)
                .into(imageview);
        //获取数据
        TextView stay_title = ViewHolder.get(convertView, R.id.stay_title);
        stay_title.setText(dataBean.getName());
        TextView stay_score_number = ViewHolder.get(convertView, R.id.stay_score_number);
        //显示星级
        stay_score_number.setText(dataBean.getEvaluateNum());
        //显示距离
        TextView stay_juli = ViewHolder.get(convertView, R.id.juli);
        // Builds e.g. "距L<2km" from location name L and distance 2km.
        stay_juli.setText("距" +dataBean.getLocationName()+"<"+dataBean.getLocationDistance());

        ScaleRatingBar simpleRatingBar = ViewHolder.get(convertView, R.id.simpleRatingBar); // initiate a simple rating bar
        // Parsing the evaluate number sets the stars; a null or unparsable value falls back to
        // zero stars.
        try{
            simpleRatingBar.setRating(Float.parseFloat(dataBean.getEvaluateNum()));
        }catch (Exception e){
            simpleRatingBar.setRating(0);
            e.printStackTrace();
        }
        //价格
        TextView stay_price = ViewHolder.get(convertView, R.id.stay_price);
        stay_price.setText(dataBean.getGroupPrice());

        //评论数量
        TextView commentnum = ViewHolder.get(convertView, R.id.commentnum);
        // Appends 条点评 to the review count, e.g. 5 shows as "5条点评".
        commentnum.setText(dataBean.getEvaluateCount()+"条点评");

        return convertView;
    }
}
