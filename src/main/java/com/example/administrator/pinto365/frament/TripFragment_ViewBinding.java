/*
 * Connects a TripFragment to the views in its layout. The constructor looks up six views in the
 * source view and stores each in a matching fragment field. unbind later sets those fields and the
 * held target to null, and it may be called only once.
 */
package com.example.administrator.pinto365.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

public class TripFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value marks the bindings as already cleared.
   */
  private TripFragment target;

  @UiThread
  public TripFragment_ViewBinding(TripFragment target, View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'rightButton'", Button.class);
    target.rightButton2 = Utils.findRequiredViewAsType(source, R.id.rightButton2, "field 'rightButton2'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.colltion_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager1 = Utils.findRequiredViewAsType(source, R.id.hx_mViewPager, "field 'mViewPager1'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripFragment target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views, so they can be garbage
    // collected even while the fragment object lives on.
    target.titleTv = null;
    target.rightButton = null;
    target.rightButton2 = null;
    target.title = null;
    target.mTabLayout = null;
    target.mViewPager1 = null;
  }
}
