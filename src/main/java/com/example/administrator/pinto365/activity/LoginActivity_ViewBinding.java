/*
 * ButterKnife view binding for LoginActivity, filling its phone, password, login button and three
 * link text view fields from the page's layout, with the same throw-on-missing lookups and
 * one-time unbind as the binding for LoginActivity2.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit source view, the window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.enterBt = Utils.findRequiredViewAsType(source, R.id.enter_bt, "field 'enterBt'", Button.class);
    target.otherLoginTv = Utils.findRequiredViewAsType(source, R.id.other_login_tv, "field 'otherLoginTv'", TextView.class);
    target.forgetTv = Utils.findRequiredViewAsType(source, R.id.forget_tv, "field 'forgetTv'", TextView.class);
    target.regsterTv = Utils.findRequiredViewAsType(source, R.id.regster_tv, "field 'regsterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.phoneEt = null;
    target.passwordEt = null;
    target.enterBt = null;
    target.otherLoginTv = null;
    target.forgetTv = null;
    target.regsterTv = null;
  }
}
