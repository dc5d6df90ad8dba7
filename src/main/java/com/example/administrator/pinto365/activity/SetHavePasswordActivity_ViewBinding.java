/*
 * Connects the six annotated fields of SetHavePasswordActivity to views found by id, and sets them
 * back to null on unbind.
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

public class SetHavePasswordActivity_ViewBinding implements Unbinder {
  private SetHavePasswordActivity target;

  @UiThread
  public SetHavePasswordActivity_ViewBinding(SetHavePasswordActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetHavePasswordActivity_ViewBinding(SetHavePasswordActivity target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // oldPasswordEt is filled from R.id.phone_et. Like the other lookups, it throws, naming the
    // quoted field, if the id is missing or the view has another type.
    target.oldPasswordEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'oldPasswordEt'", EditText.class);
    target.passwordTv = Utils.findRequiredViewAsType(source, R.id.password_tv, "field 'passwordTv'", EditText.class);
    target.passwordTwoTv = Utils.findRequiredViewAsType(source, R.id.password_two_tv, "field 'passwordTwoTv'", EditText.class);
    target.enterBt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enterBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetHavePasswordActivity target = this.target;
    // A repeated unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no references to the bound views or the
    // button.
    target.leftButton = null;
    target.titleTv = null;
    target.oldPasswordEt = null;
    target.passwordTv = null;
    target.passwordTwoTv = null;
    target.enterBt = null;
  }
}
