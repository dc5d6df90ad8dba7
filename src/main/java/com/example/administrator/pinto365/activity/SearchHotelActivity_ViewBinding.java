/*
 * Connects the four annotated view fields of SearchHotelActivity to views found by id, and sets
 * them back to null on unbind.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchHotelActivity_ViewBinding implements Unbinder {
  private SearchHotelActivity target;

  @UiThread
  public SearchHotelActivity_ViewBinding(SearchHotelActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHotelActivity_ViewBinding(SearchHotelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name appears in that error.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHotelActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to these views.
    target.leftButton = null;
    target.titleTv = null;
    target.lv = null;
    target.refreshLayout = null;
  }
}
