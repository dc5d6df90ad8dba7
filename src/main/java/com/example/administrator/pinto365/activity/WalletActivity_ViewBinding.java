/*
 * Binds WalletActivity's annotated view fields to their layout views and later clears them. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * does the lookups, and each lookup fails if the view is missing or has another type. unbind may
 * run only once: it drops the target reference, so a second call throws.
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

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // has the wrong class.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'rightButton'", Button.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.rlItemBtn1 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn1, "field 'rlItemBtn1'", RelativeLayout.class);
    target.rlItemBtn2 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn2, "field 'rlItemBtn2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails instead of touching the activity
    // again.
    this.target = null;

    target.leftButton = null;
    target.titleTv = null;
    target.rightButton = null;
    target.score = null;
    target.balance = null;
    target.rlItemBtn1 = null;
    target.rlItemBtn2 = null;
  }
}
