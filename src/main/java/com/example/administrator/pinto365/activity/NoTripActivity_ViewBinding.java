/*
 * Connects NoTripActivity's annotated view fields to views in a layout, and later clears them. The
 * one-argument constructor uses the activity window's decor view as the source. The two-argument
 * one looks up each id with findRequiredViewAsType, which fails if a view is missing or of the
 * wrong type. unbind sets every field back to null so the views are not held after the screen is
 * gone, and a binding can be unbound only once.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

public class NoTripActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private NoTripActivity target;

  @UiThread
  public NoTripActivity_ViewBinding(NoTripActivity target) {
    // The decor view holds the whole window, so every id in the activity's layout can be found
    // from it; the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoTripActivity_ViewBinding(NoTripActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description used in the error message when the id is absent or
    // the view has the wrong class; one failure stops binding of all later fields.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightButton2 = Utils.findRequiredViewAsType(source, R.id.rightButton2, "field 'rightButton2'", ImageButton.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.callPhoneTv = Utils.findRequiredViewAsType(source, R.id.call_phone_tv, "field 'callPhoneTv'", TextView.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.room_name_tv, "field 'roomNameTv'", TextView.class);
    target.roomNumTv = Utils.findRequiredViewAsType(source, R.id.room_num_tv, "field 'roomNumTv'", TextView.class);
    target.roomTypeTv = Utils.findRequiredViewAsType(source, R.id.room_type_tv, "field 'roomTypeTv'", TextView.class);
    target.dateStartTv = Utils.findRequiredViewAsType(source, R.id.date_start_tv, "field 'dateStartTv'", TextView.class);
    target.dateStartTextTv = Utils.findRequiredViewAsType(source, R.id.date_start_text_tv, "field 'dateStartTextTv'", TextView.class);
    target.dateEndTv = Utils.findRequiredViewAsType(source, R.id.date_end_tv, "field 'dateEndTv'", TextView.class);
    target.dateEndTextTv = Utils.findRequiredViewAsType(source, R.id.date_end_text_tv, "field 'dateEndTextTv'", TextView.class);
    target.dateTotalTv = Utils.findRequiredViewAsType(source, R.id.date_total_tv, "field 'dateTotalTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    target.reCashTv = Utils.findRequiredViewAsType(source, R.id.re_cash_tv, "field 'reCashTv'", TextView.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.hsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hsv'", LinearLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoTripActivity target = this.target;
    // A second call throws IllegalStateException because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views; any activity code that
    // reads them after this sees null.
    target.leftButton = null;
    target.titleTv = null;
    target.rightButton2 = null;
    target.contentTv = null;
    target.shopNameTv = null;
    target.callPhoneTv = null;
    target.addTv = null;
    target.roomNameTv = null;
    target.roomNumTv = null;
    target.roomTypeTv = null;
    target.dateStartTv = null;
    target.dateStartTextTv = null;
    target.dateEndTv = null;
    target.dateEndTextTv = null;
    target.dateTotalTv = null;
    target.amountTv = null;
    target.reCashTv = null;
    target.couponTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.timeTv = null;
    target.orderNumberTv = null;
    target.cancelTv = null;
    target.hsv = null;
    target.statusTv = null;
  }
}
