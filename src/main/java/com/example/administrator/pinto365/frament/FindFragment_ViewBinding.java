/*
 * Attaches FindFragment's title text, right image button and list view to their layout ids, with a
 * checked type for each, and sets all three back to null on unbind. A second unbind throws
 * IllegalStateException because target is already null by then.
 */
package com.example.administrator.pinto365.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightButton2 = Utils.findRequiredViewAsType(source, R.id.rightButton2, "field 'rightButton2'", ImageButton.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightButton2 = null;
    target.lv = null;
  }
}
