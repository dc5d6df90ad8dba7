/*
 * Fills a grid with five fixed shortcut cells, each a drawable icon and a label, both read by
 * position from two parallel arrays.
 */
package com.example.administrator.pinto365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.view.ViewHolder;

public class HomeGridView extends BaseAdapter {

    /**
     * name and pic are read at the same index, so they must stay the same length and order.
     * getCount uses the length of name, so pic needs at least as many entries.
     */
    private String[] name = {"限时秒杀", "大牌驾到", "积分商城", "砍价帮", "加盟合作"};
    private int[] pic = {R.drawable.spike, R.drawable.zuanshi, R.drawable.jifenshangcheng, R.drawable.kanjiabang, R.drawable.jiameng};
    private Context mContext;
    private int Number;

    public HomeGridView(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return name.length;
    }

    @Override
    public Object getItem(int position) {
        return name[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated with no parent, so the layout_ attributes on the cell's root in XML are
            // ignored and the grid applies its own default params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_gridview, null);
        }
        ImageView iv = ViewHolder.get(convertView, R.id.iv);
        TextView tv = ViewHolder.get(convertView, R.id.tv);

        // Both the icon and the label are set on every bind, so a recycled cell never shows the
        // previous position's content.
        iv.setImageResource(pic[position]);
        tv.setText(name[position]);


        return convertView;
    }
}
