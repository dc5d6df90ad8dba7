/*
 * Binds the refresh layout and list view of a MinSuFragment layout into the fragment's fields and
 * clears them later. The constructor does the lookups, and unbind() releases both views and the
 * target. unbind() may be called once; a second call throws.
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

public class MinSuFragment_ViewBinding implements Unbinder {
  private MinSuFragment target;

  @UiThread
  public MinSuFragment_ViewBinding(MinSuFragment target, View source) {
    this.target = target;

    // Throws when a required view is missing or of the wrong class, naming the field in the
    // message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinSuFragment target = this.target;
    // Guards against a repeated unbind(): target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lv = null;
  }
}
