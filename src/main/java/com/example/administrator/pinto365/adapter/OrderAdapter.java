/*
 * Builds each row of an order list from OrderBean.PageDataEntity items: type label, status, hotel
 * name, check-in date, nights and rooms, total price and a rounded thumbnail loaded through Glide.
 * getView picks one of the ot methods to color the status and set up the two action buttons. The
 * choice comes from orderType, or, when orderType is 0, from each item's own orderFormStatus and
 * state. Button clicks either start another activity carrying the orderCode, or send a local
 * "delOrder" broadcast that the list's owner must handle. The constructor keeps the caller's list
 * by reference, so changes to it show only after notifyDataSetChanged.
 */
package com.example.administrator.pinto365.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.activity.CommentActivity;
import com.example.administrator.pinto365.activity.OrderCancelActivity;
import com.example.administrator.pinto365.activity.PayActivity;
import com.example.administrator.pinto365.activity.RefundActivity;
import com.example.administrator.pinto365.bean.OrderBean;
import com.example.administrator.pinto365.utils.GlideRoundImage;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.view.ViewHolder;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<OrderBean.PageDataEntity> list;
    /**
     * Selects the button set for every row: 0 lets each row decide from its own status, while 1,
     * 2, 3 and 4 force ot1, ot2, ot3 and ot5 respectively; any other value calls no ot method, so
     * the buttons keep the layout defaults.
     */
    private int orderType;

    private Context context;

    /**
     * The context is also used by the click handlers to start activities, and no intent here adds
     * a new-task flag, so an Activity context is expected.
     */
    public OrderAdapter(Context context, List<OrderBean.PageDataEntity> list, int orderType) {
        this.context = context;
        this.list = list;
        this.orderType = orderType;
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
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores any recycled convertView, so the ot methods
        // start from the layout's default button state rather than from a previous row's settings.
        convertView = inflater.inflate(R.layout.activity_order_item, null);
        VH vh = new VH();
        vh.typeTv = ViewHolder.get(convertView, R.id.order_type_tv);
        vh.statusTv = ViewHolder.get(convertView, R.id.order_status_tv);
        vh.iconIv = ViewHolder.get(convertView, R.id.icon_iv);
        vh.titleTv = ViewHolder.get(convertView, R.id.title_tv);
        vh.dateTv = ViewHolder.get(convertView, R.id.order_date_tv);
        vh.otherTv = ViewHolder.get(convertView, R.id.order_other_tv);
        vh.amountTv = ViewHolder.get(convertView, R.id.amount_tv);
        vh.amountStatusTv = ViewHolder.get(convertView, R.id.amount_status_tv);
        vh.cancelTv = ViewHolder.get(convertView, R.id.cancel_tv);
        vh.enterTv = ViewHolder.get(convertView, R.id.enter_tv);
        final OrderBean.PageDataEntity entity = list.get(position);
        // Only sourceType "3001" gets the hotel label; any other value, including null, gets the
        // homestay label, since calling equals on the constant tolerates null.
        if ("3001".equals(entity.getSourceType())) {
            vh.typeTv.setText("酒店");
        } else {
            vh.typeTv.setText("民宿");
        }
        // The status text comes straight from the entity; only its color is set later by the
        // chosen ot method.
        vh.statusTv.setText(entity.getStatus());
        vh.titleTv.setText(entity.getHotelHomeName());
        vh.dateTv.setText("入住时间:" + entity.getInDatetime());
        vh.otherTv.setText(entity.getInDays() + "晚/" + entity.getQuantity() + "间");
        vh.amountTv.setText("总价：¥" + entity.getPayAmount());
        RoundedCorners roundedCorners = new RoundedCorners(10);

        RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundImage(context, 10));
        // The size is integer math on the screen width, for example 1080 pixels: 1080/3 = 360
        // wide, and 360/4 = 90, 90*3 = 270, 270-10 = 260 high, so the image is requested at 360 by
        // 260 and cached on disk in every form.
        Glide.with(context).load(entity.getImage())
                .override(Utils.getDisplayMetrics(context).widthPixels / 3, Utils.getDisplayMetrics(context).widthPixels / 3 / 4 * 3 - 10).diskCacheStrategy(DiskCacheStrategy.ALL).
                apply(options).into(vh.iconIv);
        // Status "1" goes to ot1, "2" to ot2, "3" to ot3 and "4" to ot5; any other status falls
        // through to state, where "2" or "9" allows deletion only (ot4) and every other state
        // shows no buttons (ot5).
        if (orderType == 0) {
            if ("1".equals(entity.getOrderFormStatus())) {
                ot1(vh, entity);
            } else if ("2".equals(entity.getOrderFormStatus())) {
                ot2(vh, entity);
            } else if ("3".equals(entity.getOrderFormStatus())) {
                ot3(vh, entity);
            } else if ("4".equals(entity.getOrderFormStatus())) {
                ot5(vh, entity);
            } else {
                if ("2".equals(entity.getState()) || "9".equals(entity.getState())) {
                    ot4(vh, entity);
                } else {
                    ot5(vh, entity);
                }
            }
        } else if (orderType == 1) {
            ot1(vh, entity);
        } else if (orderType == 2) {
            ot2(vh, entity);
        } else if (orderType == 3) {
            ot3(vh, entity);
        } else if (orderType == 4) {
            ot5(vh, entity);
        }
        return convertView;
    }

    /**
     * Shows both buttons: the left opens OrderCancelActivity with orderCode, and the right opens
     * PayActivity with orderCode and payAmount. Visibility is not set here, so both buttons depend
     * on the freshly inflated layout showing them.
     */
    public void ot1(VH vh, final OrderBean.PageDataEntity bean) {
        vh.statusTv.setTextColor(Color.parseColor("#E33019"));
        vh.cancelTv.setBackgroundResource(R.drawable.cancel_shape);
        vh.enterTv.setBackgroundResource(R.drawable.enter_shape);
        vh.cancelTv.setTextColor(Color.parseColor("#272727"));
        vh.enterTv.setTextColor(Color.parseColor("#ffffff"));
        vh.cancelTv.setText("取消订单");
        vh.enterTv.setText("立即支付");
        vh.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderCancelActivity.class);
                intent.putExtra("orderCode", bean.getOrderCode());
                context.startActivity(intent);
            }
        });
        vh.enterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("orderCode", bean.getOrderCode());
                intent.putExtra("payAmount", bean.getPayAmount());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Hides the right button and shows the left one only when isRefund is "1". Its click first
     * asks for confirmation; only the positive button opens RefundActivity with orderCode, while
     * the negative button's null listener just dismisses the dialog.
     */
    public void ot2(VH vh, final OrderBean.PageDataEntity bean) {
        vh.statusTv.setTextColor(Color.parseColor("#FD940D"));
        vh.cancelTv.setBackgroundResource(R.drawable.enter_shape2);
        vh.cancelTv.setTextColor(Color.parseColor("#FF3B4D"));
        vh.enterTv.setVisibility(View.GONE);
        vh.cancelTv.setText("取消订单");
        if ("1".equals(bean.getIsRefund())) {
            vh.cancelTv.setVisibility(View.VISIBLE);
            vh.cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("确认取消订单？");
                    builder.setMessage("取消的预订不可恢复，请确认您是否需要取消这次预订。");
                    builder.setNegativeButton("再想想", null);
                    builder.setPositiveButton("继续退订", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(context, RefundActivity.class);
                            intent.putExtra("orderCode", bean.getOrderCode());
                            context.startActivity(intent);
                        }
                    });
                    builder.show();
                }
            });
        } else {
            vh.cancelTv.setVisibility(View.GONE);
        }
    }

    /**
     * The right button passes the whole entity to CommentActivity under "order" through
     * putSerializable, so PageDataEntity must stay Serializable, along with a tag extra of 1.
     */
    public void ot3(VH vh, final OrderBean.PageDataEntity bean) {
        vh.statusTv.setTextColor(Color.parseColor("#0F9BFD"));
        vh.cancelTv.setBackgroundResource(R.drawable.cancel_shape);
        vh.enterTv.setBackgroundResource(R.drawable.enter_shape2);
        vh.cancelTv.setTextColor(Color.parseColor("#272727"));
        vh.enterTv.setTextColor(Color.parseColor("#FF3B4D"));
        vh.cancelTv.setText("删除订单");
        vh.enterTv.setText("评价");
        vh.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete does not touch the list here. It broadcasts the "delOrder" action with
                // orderCode inside the app, and whatever receives that broadcast must remove the order.
                Intent intent = new Intent("delOrder");
                intent.putExtra("orderCode", bean.getOrderCode());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
        vh.enterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", bean);
                intent.putExtras(bundle);
                intent.putExtra("tag", 1);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Sends the same "delOrder" broadcast as ot3, but the right button is hidden.
     */
    public void ot4(VH vh, final OrderBean.PageDataEntity bean) {
        vh.statusTv.setTextColor(Color.parseColor("#909090"));
        vh.cancelTv.setBackgroundResource(R.drawable.cancel_shape);
        vh.enterTv.setBackgroundResource(R.drawable.enter_shape2);
        vh.cancelTv.setTextColor(Color.parseColor("#272727"));
        vh.enterTv.setTextColor(Color.parseColor("#FF3B4D"));
        vh.enterTv.setVisibility(View.GONE);
        vh.cancelTv.setText("删除订单");
        vh.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("delOrder");
                intent.putExtra("orderCode", bean.getOrderCode());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    /**
     * Hides both buttons, leaving only the gray status color to mark the row.
     */
    public void ot5(VH vh, OrderBean.PageDataEntity bean) {
        vh.statusTv.setTextColor(Color.parseColor("#909090"));
        vh.cancelTv.setBackgroundResource(R.drawable.cancel_shape);
        vh.enterTv.setBackgroundResource(R.drawable.enter_shape2);
        vh.cancelTv.setTextColor(Color.parseColor("#272727"));
        vh.enterTv.setTextColor(Color.parseColor("#FF3B4D"));
        vh.cancelTv.setVisibility(View.GONE);
        vh.enterTv.setVisibility(View.GONE);
    }

    /**
     * A plain holder filled again for every row and handed to the ot methods; it is never stored
     * as the view's tag.
     */
    class VH {
        //酒店、民宿
        public TextView typeTv;
        //订单状态
        public TextView statusTv;
        //图片
        public ImageView iconIv;
        //标题
        public TextView titleTv;
        //日期
        public TextView dateTv;
        //房晚/间数
        public TextView otherTv;
        //总价
        public TextView amountTv;
        //总价状态
        public TextView amountStatusTv;
        //取消订单/删除订单
        public TextView cancelTv;
        //立即支付/评价
        public TextView enterTv;
    }
}
