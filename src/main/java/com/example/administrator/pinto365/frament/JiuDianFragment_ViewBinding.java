/*
 * Binds two views from a JiuDianFragment layout into the fragment's fields and clears them again.
 * The constructor looks up the refresh layout and the list view by ID; unbind() nulls both fields
 * and drops the target. unbind() may run only once per instance.
 */
package com.example.administrator.pinto365.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JiuDianFragment_ViewBinding implements Unbinder {
  private JiuDianFragment target;

  @UiThread
  public JiuDianFragment_ViewBinding(JiuDianFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiuDianFragment target = this.target;
    // A second unbind() call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lv = null;
  }
}
