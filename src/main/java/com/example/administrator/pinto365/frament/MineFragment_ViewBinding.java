/*
 * Connects MineFragment's annotated view fields to the views in its inflated layout, and
 * disconnects them again. The constructor looks up each required view by id, checks its type and
 * writes it into the matching field on the target. unbind nulls those same fields and drops the
 * target, so a binding can be released only once.
 */
package com.example.administrator.pinto365.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has a different type; the
   * quoted field name is used in that error message.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.rlItemBtn1 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn1, "field 'rlItemBtn1'", RelativeLayout.class);
    target.rlItemBtn2 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn2, "field 'rlItemBtn2'", RelativeLayout.class);
    target.rlItemBtn3 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn3, "field 'rlItemBtn3'", RelativeLayout.class);
    target.rlItemBtn4 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn4, "field 'rlItemBtn4'", RelativeLayout.class);
    target.rlItemBtn5 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn5, "field 'rlItemBtn5'", RelativeLayout.class);
    target.rlItemBtn6 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn6, "field 'rlItemBtn6'", RelativeLayout.class);
    target.rlItemBtn7 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn7, "field 'rlItemBtn7'", RelativeLayout.class);
    target.llSetupBtn = Utils.findRequiredViewAsType(source, R.id.ll_setup_btn, "field 'llSetupBtn'", LinearLayout.class);
    target.intoUserinfoIv = Utils.findRequiredViewAsType(source, R.id.into_userinfo_iv, "field 'intoUserinfoIv'", ImageView.class);
    target.llOrderBtn1 = Utils.findRequiredViewAsType(source, R.id.ll_order_btn1, "field 'llOrderBtn1'", LinearLayout.class);
    target.llOrderBtn2 = Utils.findRequiredViewAsType(source, R.id.ll_order_btn2, "field 'llOrderBtn2'", LinearLayout.class);
    target.llOrderBtn3 = Utils.findRequiredViewAsType(source, R.id.ll_order_btn3, "field 'llOrderBtn3'", LinearLayout.class);
    target.llOrderBtn4 = Utils.findRequiredViewAsType(source, R.id.ll_order_btn4, "field 'llOrderBtn4'", LinearLayout.class);
    target.llOrderBtn5 = Utils.findRequiredViewAsType(source, R.id.ll_order_btn5, "field 'llOrderBtn5'", LinearLayout.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.ivRightArrow02 = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow02, "field 'ivRightArrow02'", ImageView.class);
    target.circleImageview = Utils.findRequiredViewAsType(source, R.id.circleImageview, "field 'circleImageview'", CircleImageView.class);
  }

  /**
   * Throws IllegalStateException on a second call; otherwise it clears the target reference first
   * and then every bound field, so the fragment holds no views after its view is destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a field added there needs a
    // matching line in this list.
    target.rlItemBtn1 = null;
    target.rlItemBtn2 = null;
    target.rlItemBtn3 = null;
    target.rlItemBtn4 = null;
    target.rlItemBtn5 = null;
    target.rlItemBtn6 = null;
    target.rlItemBtn7 = null;
    target.llSetupBtn = null;
    target.intoUserinfoIv = null;
    target.llOrderBtn1 = null;
    target.llOrderBtn2 = null;
    target.llOrderBtn3 = null;
    target.llOrderBtn4 = null;
    target.llOrderBtn5 = null;
    target.nicknameTv = null;
    target.phoneTv = null;
    target.ivRightArrow02 = null;
    target.circleImageview = null;
  }
}
