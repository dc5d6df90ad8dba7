/*
 * Connects the four annotated view fields of UserlnfoDetailActivity to views found by id and
 * releases them in unbind. The one-argument constructor searches the window's decor view. A
 * missing id or wrong view type throws at binding time with the field's name. unbind works once:
 * it drops the target, nulls each field, and throws IllegalStateException if called again.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

public class UserlnfoDetailActivity_ViewBinding implements Unbinder {
  private UserlnfoDetailActivity target;

  @UiThread
  public UserlnfoDetailActivity_ViewBinding(UserlnfoDetailActivity target) {
    // The decor view spans the whole window, so any id in the layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserlnfoDetailActivity_ViewBinding(UserlnfoDetailActivity target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.userlnfodetailsName = Utils.findRequiredViewAsType(source, R.id.userlnfodetails_name, "field 'userlnfodetailsName'", TextView.class);
    target.userlnfodetailsSfz = Utils.findRequiredViewAsType(source, R.id.userlnfodetails_sfz, "field 'userlnfodetailsSfz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserlnfoDetailActivity target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.titleTv = null;
    target.userlnfodetailsName = null;
    target.userlnfodetailsSfz = null;
  }
}
