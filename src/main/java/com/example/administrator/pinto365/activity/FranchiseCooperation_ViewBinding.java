/*
 * Copies each of FranchiseCooperation's eight views into the matching field by resource id, and
 * clears those fields again on unbind. findRequiredViewAsType fails when a view is missing or has
 * another type, so the frachise layout must contain every id listed here, including title and
 * QrCode.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

public class FranchiseCooperation_ViewBinding implements Unbinder {
  private FranchiseCooperation target;

  @UiThread
  public FranchiseCooperation_ViewBinding(FranchiseCooperation target) {
    // The decor view is the lookup root, so this constructor works only after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FranchiseCooperation_ViewBinding(FranchiseCooperation target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FrameLayout.class);
    target.frachiseName = Utils.findRequiredViewAsType(source, R.id.frachise_name, "field 'frachiseName'", EditText.class);
    target.frachiseTel = Utils.findRequiredViewAsType(source, R.id.frachise_tel, "field 'frachiseTel'", EditText.class);
    target.frachiseCity = Utils.findRequiredViewAsType(source, R.id.frachise_city, "field 'frachiseCity'", EditText.class);
    target.QrCode = Utils.findRequiredViewAsType(source, R.id.QrCode, "field 'QrCode'", ImageView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.submission1 = Utils.findRequiredViewAsType(source, R.id.submission1, "field 'submission1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FranchiseCooperation target = this.target;
    // A null target marks the binding as cleared, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.frachiseName = null;
    target.frachiseTel = null;
    target.frachiseCity = null;
    target.QrCode = null;
    target.leftButton = null;
    target.titleTv = null;
    target.submission1 = null;
  }
}
