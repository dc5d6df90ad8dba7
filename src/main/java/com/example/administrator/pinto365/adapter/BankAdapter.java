/*
 * Feeds a list of BankBean cards to a list view, one row per item. Each row is inflated once from
 * the bank item layout and then reused. ViewHolder.get looks up the row's child views, and the
 * bank name, type, card text and background drawable are copied from the bean at that position.
 * Item ids are simply the positions.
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
import com.example.administrator.pinto365.bean.BankBean;
import com.example.administrator.pinto365.view.ViewHolder;

import java.util.List;

public class BankAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<BankBean> list;
    /**
     * The list is kept by reference, so changes made to it elsewhere show up after the adapter is
     * notified.
     */
    public BankAdapter(Context context, List<BankBean> list) {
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
        // Inflating with a null parent means the row root's layout params from XML are not
        // applied.
        convertView = null == convertView ? inflater.inflate(R.layout.activity_bank_item, null) : convertView;
        TextView name_tv = ViewHolder.get(convertView, R.id.name_tv);
        TextView type_tv = ViewHolder.get(convertView, R.id.type_tv);
        TextView card_tv = ViewHolder.get(convertView, R.id.card_tv);
        RelativeLayout ll_bg = ViewHolder.get(convertView, R.id.ll_bg);
        BankBean bean = list.get(position);
        name_tv.setText(bean.name);
        type_tv.setText(bean.type);
        card_tv.setText(bean.card);
        // bgRes must be a valid drawable resource id.
        ll_bg.setBackgroundResource(bean.bgRes);
        return convertView;
    }
}
