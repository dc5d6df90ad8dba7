/*
 * Shows membership cards in a list, one row per MemberBean, filling in name, address, validity and
 * a background chosen per card.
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
import com.example.administrator.pinto365.bean.MemberBean;

import java.util.List;

public class MemberAdapter extends BaseAdapter {

    /**
     * Stored as passed in. Row count and content both come straight from this list.
     */
    private List<MemberBean> list;
    private LayoutInflater inflater;

    public MemberAdapter(Context context, List<MemberBean> list) {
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

        if (convertView == null) {
            // Inflated only when no recycled row is given. The four views are looked up again on
            // each bind below, since no holder is kept.
            convertView = inflater.inflate(R.layout.activity_card_member_item, null);
        }

        TextView name = convertView.findViewById(R.id.name_tv);
        TextView addr = convertView.findViewById(R.id.addr_tv);
        TextView validity = convertView.findViewById(R.id.validity_tv);
        RelativeLayout bg = convertView.findViewById(R.id.ll_bg);

        MemberBean bean = list.get(position);
        name.setText(bean.name);
        addr.setText(bean.addr);
        validity.setText(bean.validity);

        // bgRes is used as a drawable resource id, so it must name an existing resource. It is set
        // on every bind, so recycled rows take the new card's background.
        bg.setBackgroundResource(bean.bgRes);
        return convertView;
    }
}
