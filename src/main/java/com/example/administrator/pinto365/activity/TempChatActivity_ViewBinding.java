/*
 * Connects TempChatActivity's seven view fields to the views with matching ids under a root view,
 * and nulls them all again on unbind.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

public class TempChatActivity_ViewBinding implements Unbinder {
  private TempChatActivity target;

  @UiThread
  public TempChatActivity_ViewBinding(TempChatActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempChatActivity_ViewBinding(TempChatActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type, so layout edits must keep these ids and widget types.
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'usernameEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.regsterBt = Utils.findRequiredViewAsType(source, R.id.regster_bt, "field 'regsterBt'", Button.class);
    target.loginBt = Utils.findRequiredViewAsType(source, R.id.login_bt, "field 'loginBt'", Button.class);
    target.chatBt = Utils.findRequiredViewAsType(source, R.id.chat_bt, "field 'chatBt'", Button.class);
    target.logoutBt = Utils.findRequiredViewAsType(source, R.id.logout_bt, "field 'logoutBt'", Button.class);
    target.uidEt = Utils.findRequiredViewAsType(source, R.id.uid_et, "field 'uidEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempChatActivity target = this.target;
    // Bindings can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view reference so the activity holds none of them after unbind.
    target.usernameEt = null;
    target.passwordEt = null;
    target.regsterBt = null;
    target.loginBt = null;
    target.chatBt = null;
    target.logoutBt = null;
    target.uidEt = null;
  }
}
