/*
 * Binds the order screen's back button, title, tab strip and five refresh-layout and list pairs to
 * fields of an OrderActivity, and clears them again on unbind. The one-argument constructor
 * searches the activity's window decor view, so the activity's content view must already be set.
 * The two-argument constructor accepts any root view that contains these ids. A binding can be
 * unbound only once; a second call throws.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * cleared.
   */
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // Each lookup is required. If source lacks the id, or the view there has another type, the
    // call throws, and the message names the field it was meant for.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.refreshLayout1 = Utils.findRequiredViewAsType(source, R.id.refreshLayout1, "field 'refreshLayout1'", SmartRefreshLayout.class);
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", ListView.class);
    target.refreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refreshLayout2, "field 'refreshLayout2'", SmartRefreshLayout.class);
    target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'lv2'", ListView.class);
    target.refreshLayout3 = Utils.findRequiredViewAsType(source, R.id.refreshLayout3, "field 'refreshLayout3'", SmartRefreshLayout.class);
    target.lv3 = Utils.findRequiredViewAsType(source, R.id.lv3, "field 'lv3'", ListView.class);
    target.refreshLayout4 = Utils.findRequiredViewAsType(source, R.id.refreshLayout4, "field 'refreshLayout4'", SmartRefreshLayout.class);
    target.lv4 = Utils.findRequiredViewAsType(source, R.id.lv4, "field 'lv4'", ListView.class);
    target.refreshLayout5 = Utils.findRequiredViewAsType(source, R.id.refreshLayout5, "field 'refreshLayout5'", SmartRefreshLayout.class);
    target.lv5 = Utils.findRequiredViewAsType(source, R.id.lv5, "field 'lv5'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields bound in the constructor are nulled, so the activity keeps no view
    // references after unbind.
    target.leftButton = null;
    target.titleTv = null;
    target.mTabLayout = null;
    target.refreshLayout1 = null;
    target.lv1 = null;
    target.refreshLayout2 = null;
    target.lv2 = null;
    target.refreshLayout3 = null;
    target.lv3 = null;
    target.refreshLayout4 = null;
    target.lv4 = null;
    target.refreshLayout5 = null;
    target.lv5 = null;
  }
}
