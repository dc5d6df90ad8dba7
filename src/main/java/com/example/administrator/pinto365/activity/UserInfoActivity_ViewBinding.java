/*
 * Wires UserInfoActivity's annotated view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity's decor view; the two-argument one takes any root
 * view. Each lookup uses findRequiredViewAsType, which throws with the quoted field name when the
 * id is missing or the view has another type. unbind drops the target reference first, then nulls
 * every field, so a second call throws IllegalStateException.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view spans the whole window, so ids anywhere in the content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // The quoted field names only appear in the error message when a lookup fails.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rlItemBtn1 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn1, "field 'rlItemBtn1'", RelativeLayout.class);
    target.rlItemBtn3 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn3, "field 'rlItemBtn3'", RelativeLayout.class);
    target.nicknameEt = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'nicknameEt'", EditText.class);
    target.circleImageview = Utils.findRequiredViewAsType(source, R.id.circleImageview, "field 'circleImageview'", CircleImageView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'rightButton'", Button.class);
    target.truenameTv = Utils.findRequiredViewAsType(source, R.id.truename_tv, "field 'truenameTv'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrowIv'", ImageView.class);
    target.zhifubaoBind = Utils.findRequiredViewAsType(source, R.id.zhifubao_bind, "field 'zhifubaoBind'", TextView.class);
    target.rlItemBtn4 = Utils.findRequiredViewAsType(source, R.id.rl_item_btn4, "field 'rlItemBtn4'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target before the fields makes unbind a one-time operation per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.titleTv = null;
    target.rlItemBtn1 = null;
    target.rlItemBtn3 = null;
    target.nicknameEt = null;
    target.circleImageview = null;
    target.rightButton = null;
    target.truenameTv = null;
    target.arrowIv = null;
    target.zhifubaoBind = null;
    target.rlItemBtn4 = null;
  }
}
