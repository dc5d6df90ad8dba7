/*
 * Connects PayActivity's annotated view fields to the views with matching ids, searching the
 * window's decor view by default or a given root. unbind clears the stored target first, then each
 * field, and a second call throws.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // The decor view is the search root, so the layout must already be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // cash_et is looked up and cast as a TextView, so the field's declared type must accept that.
    target.cashEt = Utils.findRequiredViewAsType(source, R.id.cash_et, "field 'cashEt'", TextView.class);
    target.enterBt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enterBt'", Button.class);
    target.rightPayWe = Utils.findRequiredViewAsType(source, R.id.right_pay_we, "field 'rightPayWe'", ImageView.class);
    // The three payment rows are bound as RelativeLayout, each paired with an ImageView bound just
    // above it.
    target.wePay = Utils.findRequiredViewAsType(source, R.id.we_pay, "field 'wePay'", RelativeLayout.class);
    target.rightPayAl = Utils.findRequiredViewAsType(source, R.id.right_pay_al, "field 'rightPayAl'", ImageView.class);
    target.aiPay = Utils.findRequiredViewAsType(source, R.id.ai_pay, "field 'aiPay'", RelativeLayout.class);
    target.rightPayYin = Utils.findRequiredViewAsType(source, R.id.right_pay_yin, "field 'rightPayYin'", ImageView.class);
    target.yinlian = Utils.findRequiredViewAsType(source, R.id.yinlian, "field 'yinlian'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Throws if unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.titleTv = null;
    target.cashEt = null;
    target.enterBt = null;
    target.rightPayWe = null;
    target.wePay = null;
    target.rightPayAl = null;
    target.aiPay = null;
    target.rightPayYin = null;
    target.yinlian = null;
  }
}
