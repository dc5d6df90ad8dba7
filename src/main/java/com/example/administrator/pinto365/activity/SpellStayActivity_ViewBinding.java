/*
 * Binds SpellStayActivity's Lv field to the spellstaylv ListView under the given root view, and
 * clears it again on unbind.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

public class SpellStayActivity_ViewBinding implements Unbinder {
  private SpellStayActivity target;

  @UiThread
  public SpellStayActivity_ViewBinding(SpellStayActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpellStayActivity_ViewBinding(SpellStayActivity target, View source) {
    this.target = target;

    target.Lv = Utils.findRequiredViewAsType(source, R.id.spellstaylv, "field 'Lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellStayActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Lv = null;
  }
}
