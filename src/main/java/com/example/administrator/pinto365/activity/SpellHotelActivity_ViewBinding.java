/*
 * Binds the recommendedHotelLv field of a SpellHotelActivity to the ListView with id
 * recommended_hotel_lv, looked up in the window decor view or in a given root. unbind clears that
 * field and the target.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

public class SpellHotelActivity_ViewBinding implements Unbinder {
  private SpellHotelActivity target;

  @UiThread
  public SpellHotelActivity_ViewBinding(SpellHotelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpellHotelActivity_ViewBinding(SpellHotelActivity target, View source) {
    this.target = target;

    target.recommendedHotelLv = Utils.findRequiredViewAsType(source, R.id.recommended_hotel_lv, "field 'recommendedHotelLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellHotelActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendedHotelLv = null;
  }
}
