/*
 * Binds SearchFinishActivity's ten annotated view fields, each looked up by id in the source view
 * and cast to the field's declared type, and releases them on unbind. The search box is bound as a
 * plain TextView, matching its field.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

public class SearchFinishActivity_ViewBinding implements Unbinder {
  private SearchFinishActivity target;

  @UiThread
  public SearchFinishActivity_ViewBinding(SearchFinishActivity target) {
    // The one-argument constructor searches the whole window's decor view, so the content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFinishActivity_ViewBinding(SearchFinishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from the layout or the view has another type.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", TextView.class);
    target.iconTv1 = Utils.findRequiredViewAsType(source, R.id.icon_tv1, "field 'iconTv1'", ImageView.class);
    target.titleTv1 = Utils.findRequiredViewAsType(source, R.id.title_tv1, "field 'titleTv1'", TextView.class);
    target.moveTv1 = Utils.findRequiredViewAsType(source, R.id.move_tv1, "field 'moveTv1'", TextView.class);
    target.listLl1 = Utils.findRequiredViewAsType(source, R.id.list_ll1, "field 'listLl1'", LinearLayout.class);
    target.iconTv2 = Utils.findRequiredViewAsType(source, R.id.icon_tv2, "field 'iconTv2'", ImageView.class);
    target.titleTv2 = Utils.findRequiredViewAsType(source, R.id.title_tv2, "field 'titleTv2'", TextView.class);
    target.moveTv2 = Utils.findRequiredViewAsType(source, R.id.move_tv2, "field 'moveTv2'", TextView.class);
    target.listLl2 = Utils.findRequiredViewAsType(source, R.id.list_ll2, "field 'listLl2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFinishActivity target = this.target;
    // Unbind can run only once: target is cleared before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so they must not be used
    // after unbinding.
    target.cancelBtn = null;
    target.editTextSearch = null;
    target.iconTv1 = null;
    target.titleTv1 = null;
    target.moveTv1 = null;
    target.listLl1 = null;
    target.iconTv2 = null;
    target.titleTv2 = null;
    target.moveTv2 = null;
    target.listLl2 = null;
  }
}
