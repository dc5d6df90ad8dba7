/*
 * Lists bill records from a bills query page, one row each with the name, end time and signed
 * amount. Rows are inflated once and reused, and their child views are found through
 * ViewHolder.get. The sign and colour of the amount depend on the transaction type: the two listed
 * types get a minus sign in black, and every other type gets a plus sign in the accent colour.
 */
package com.example.administrator.pinto365.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.BillsBean;
import com.example.administrator.pinto365.view.ViewHolder;

import java.util.List;

public class BillsAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    private List<BillsBean.ResultDataBean.PageBean.PageDataBean> list;
    /**
     * Kept to resolve colour resources in getView.
     */
    private Context context;
    public BillsAdapter(Context context, List<BillsBean.ResultDataBean.PageBean.PageDataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps the colour set on it last time, which is why both branches below set
        // the colour on every call.
        convertView = null == convertView ? inflater.inflate(R.layout.activity_bills_item, null) : convertView;
        TextView title_tv = ViewHolder.get(convertView, R.id.title_tv);
        TextView date_tv = ViewHolder.get(convertView, R.id.date_tv);
        TextView amount_tv = ViewHolder.get(convertView, R.id.amount_tv);
        BillsBean.ResultDataBean.PageBean.PageDataBean bean = list.get(position);
        title_tv.setText(bean.getName());
        date_tv.setText(bean.getEndTime());
        //这两种交易类型显示为支出，其余显示为收入
        if (bean.getTransactionType().equals("T222222")||bean.getTransactionType().equals("T00000")){
            amount_tv.setText("-"+bean.getAmount());
            amount_tv.setTextColor(context.getResources().getColor(R.color.black));
        }else {
            amount_tv.setTextColor(context.getResources().getColor(R.color.colorAccent));
            amount_tv.setText("+"+bean.getAmount());

        }

        return convertView;
    }
}
