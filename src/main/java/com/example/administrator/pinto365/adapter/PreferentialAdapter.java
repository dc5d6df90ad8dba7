/*
 * Binds PreferentialBean values into card rows, copying name, amount, validity and content text
 * and setting each card's background from the bean's bgRes resource.
 */
package com.example.administrator.pinto365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.PreferentialBean;

import java.util.List;

public class PreferentialAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PreferentialBean> list;

    public PreferentialAdapter(Context context, List<PreferentialBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every field is set again below, so no text or
        // background from the previous bean carries over.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_card_preferential_item, null);
        }
        TextView nameTv = convertView.findViewById(R.id.name_tv);
        TextView amountTv = convertView.findViewById(R.id.amount_tv);
        TextView validityTv = convertView.findViewById(R.id.validity_tv);
        TextView contentTv = convertView.findViewById(R.id.content_tv);
        RelativeLayout bgRl = convertView.findViewById(R.id.ll_bg);
        PreferentialBean bean = list.get(position);
        nameTv.setText(bean.name);
        amountTv.setText(bean.amount);
        validityTv.setText(bean.validity);
        contentTv.setText(bean.content);
        // bgRes must be a drawable resource id; a value of 0 clears the background instead of
        // setting one.
        bgRl.setBackgroundResource(bean.bgRes);
        return convertView;
    }

}
