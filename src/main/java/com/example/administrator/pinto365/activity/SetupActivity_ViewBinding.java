/*
 * Connects SetupActivity's five view fields to the layout's views by id, failing with the field's
 * name if a view is missing or of the wrong type. unbind nulls them again, and calling it twice on
 * one binding throws IllegalStateException.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

public class SetupActivity_ViewBinding implements Unbinder {
  private SetupActivity target;

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target) {
    // Uses the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rlItemBtn1 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn1, "field 'rlItemBtn1'", RelativeLayout.class);
    target.rlItemBtn2 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn2, "field 'rlItemBtn2'", RelativeLayout.class);
    target.rlItemBtn3 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn3, "field 'rlItemBtn3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call fail at the check above.
    this.target = null;

    target.leftButton = null;
    target.titleTv = null;
    target.rlItemBtn1 = null;
    target.rlItemBtn2 = null;
    target.rlItemBtn3 = null;
  }
}
