/*
 * Feeds a list of CityBean to a ListView using two row layouts. Type 0 rows use the letter-heading
 * layout and every other type uses the city layout. getViewTypeCount and getItemViewType make the
 * ListView recycle a view only into a row of the same kind. That is why getView can pick the
 * layout by type only when convertView is null. Both layouts are filled through the same
 * city_name_tv id.
 */
package com.example.administrator.pinto365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.CityBean;
import com.example.administrator.pinto365.view.ViewHolder;

import java.util.List;

/**
 * 城市列表：type 0 为字母标题行，type 1 为城市行
 */
public class CityAdapter extends BaseAdapter {

    private Context mContext;
    private List<CityBean> list;

    public CityAdapter(Context mContext, List<CityBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the range returned by getItemViewType, which is 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-zero type, for example 2, is treated as a city row and gets view type 1.
        return list.get(position).type == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityBean cityBean = list.get(position);
        if (convertView == null) {
            // A recycled convertView already has the right layout, because it comes from a row of
            // the same view type.
            convertView = LayoutInflater.from(mContext).inflate(cityBean.type == 0 ? R.layout.activity_city_letter_item : R.layout.activity_city_item, parent, false);
        }
        // Both row layouts are expected to contain city_name_tv.
        TextView name = ViewHolder.get(convertView, R.id.city_name_tv);
        name.setText(cityBean.name);
        return convertView;
    }
}
