/*
 * Butter Knife binding for SetHavePayPasswordActivity. The constructor looks up each annotated
 * view by id under a source view, casts it to the field's type and stores it in the activity;
 * unbind clears those fields again. Every lookup is required, so a missing id or a view of the
 * wrong type makes the constructor throw, naming the quoted field in the message.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

public class SetHavePayPasswordActivity_ViewBinding implements Unbinder {
  private SetHavePayPasswordActivity target;

  @UiThread
  public SetHavePayPasswordActivity_ViewBinding(SetHavePayPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetHavePayPasswordActivity_ViewBinding(SetHavePayPasswordActivity target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The oldPasswordEt field is filled from the view whose id is phone_et.
    target.oldPasswordEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'oldPasswordEt'", EditText.class);
    target.validityEt = Utils.findRequiredViewAsType(source, R.id.validity_et, "field 'validityEt'", EditText.class);
    target.getValidityTv = Utils.findRequiredViewAsType(source, R.id.get_validity_tv, "field 'getValidityTv'", TextView.class);
    target.passwordTv = Utils.findRequiredViewAsType(source, R.id.password_tv, "field 'passwordTv'", EditText.class);
    target.passwordTwoTv = Utils.findRequiredViewAsType(source, R.id.password_two_tv, "field 'passwordTwoTv'", EditText.class);
    target.enterBt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enterBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetHavePayPasswordActivity target = this.target;
    // A second call throws, because the first one nulls target. Clearing target before the views
    // marks the binding as released from that point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.titleTv = null;
    target.oldPasswordEt = null;
    target.validityEt = null;
    target.getValidityTv = null;
    target.passwordTv = null;
    target.passwordTwoTv = null;
    target.enterBt = null;
  }
}
