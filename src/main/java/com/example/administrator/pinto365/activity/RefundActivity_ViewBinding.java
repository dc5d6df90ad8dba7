/*
 * Binds RefundActivity's nine @BindView fields to views in its layout by id and clears them again
 * in unbind. The one-argument constructor searches the activity window's decor view. The
 * two-argument form searches any given root and fails through findRequiredViewAsType when an id is
 * missing or belongs to another view class. unbind works once: it drops target first, so a second
 * call throws IllegalStateException.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target, View source) {
    this.target = target;

    // Each description string names the field in the error raised when the view is absent or of
    // the wrong class.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rlItemBtn1 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn1, "field 'rlItemBtn1'", RelativeLayout.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    target.penaltyTv = Utils.findRequiredViewAsType(source, R.id.penalty_tv, "field 'penaltyTv'", TextView.class);
    target.refundTv = Utils.findRequiredViewAsType(source, R.id.refund_tv, "field 'refundTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.enterBt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enterBt'", Button.class);
    target.currentTv = Utils.findRequiredViewAsType(source, R.id.current_tv, "field 'currentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields, so any repeat call
    // reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.titleTv = null;
    target.rlItemBtn1 = null;
    target.amountTv = null;
    target.penaltyTv = null;
    target.refundTv = null;
    target.contentTv = null;
    target.enterBt = null;
    target.currentTv = null;
  }
}
