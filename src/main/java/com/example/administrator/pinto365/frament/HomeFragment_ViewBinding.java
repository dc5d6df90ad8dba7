/*
 * Attaches HomeFragment's two list views and two SmartRefreshLayouts to their layout ids, with a
 * checked type for each. On unbind it sets all four fields back to null. Calling unbind a second
 * time throws IllegalStateException, because the first call already cleared target.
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

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", ListView.class);
    target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'lv2'", ListView.class);
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refreshLayout1, "field 'refreshLayout1'", SmartRefreshLayout.class);
    target.refreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refreshLayout2, "field 'refreshLayout2'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv1 = null;
    target.lv2 = null;
    target.refreshLayout1 = null;
    target.refreshLayout2 = null;
  }
}
