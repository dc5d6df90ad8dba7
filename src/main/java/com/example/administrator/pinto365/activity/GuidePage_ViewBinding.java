/*
 * Binds GuidePage's six view fields to the views with matching ids and clears them again on
 * unbind.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

public class GuidePage_ViewBinding implements Unbinder {
  private GuidePage target;

  @UiThread
  public GuidePage_ViewBinding(GuidePage target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePage_ViewBinding(GuidePage target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent or has the wrong type, the library throws and
    // names the quoted field in its message.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.passTv = Utils.findRequiredViewAsType(source, R.id.pass_tv, "field 'passTv'", TextView.class);
    target.pTv1 = Utils.findRequiredViewAsType(source, R.id.p_tv1, "field 'pTv1'", TextView.class);
    target.pTv2 = Utils.findRequiredViewAsType(source, R.id.p_tv2, "field 'pTv2'", TextView.class);
    target.pTv3 = Utils.findRequiredViewAsType(source, R.id.p_tv3, "field 'pTv3'", TextView.class);
    target.btnEntry = Utils.findRequiredViewAsType(source, R.id.btn_entry, "field 'btnEntry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePage target = this.target;
    // A second unbind throws, because the first one clears target. After unbind, the activity's
    // view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.passTv = null;
    target.pTv1 = null;
    target.pTv2 = null;
    target.pTv3 = null;
    target.btnEntry = null;
  }
}
