/*
 * Attaches the views of a QueryStayActivity's layout to the activity's fields and detaches them
 * later. The constructor resolves every id in one pass over the given root, casting each view to
 * the field's widget type and writing it into the activity. unbind() forgets the activity and
 * resets the same fields to null. Construction must follow inflation of the layout, and unbind()
 * may run only once per binding, after which the fields read as null.
 */
package com.example.administrator.pinto365.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.pinto365.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Exposed as an Unbinder so the caller can release the views through that one interface. Writing
 * target fields directly means the activity's fields need at least package access and this class
 * has to share the activity's package.
 */
public class QueryStayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() and is null afterwards; that null is the only signal
   * used to reject a repeated unbind.
   */
  private QueryStayActivity target;

  /**
   * The default root is the window's decor view, which spans the whole window including the
   * content layout; calling this before the layout is set makes the first required lookup throw.
   */
  @UiThread
  public QueryStayActivity_ViewBinding(QueryStayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are resolved in the order listed, and the first absent or wrongly typed view ends
   * construction with an IllegalStateException naming that field. For example, if no view has id
   * gl2, the message contains "field 'gl2'", while the fields resolved before it stay assigned on
   * the activity.
   */
  @UiThread
  public QueryStayActivity_ViewBinding(QueryStayActivity target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", ImageButton.class);
    // Checked as TextView, so a view with this id passes if its class is TextView or any subclass
    // of it.
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.spellstaylv = Utils.findRequiredViewAsType(source, R.id.spellstaylv, "field 'spellstaylv'", ListView.class);
    target.menuChildLl1 = Utils.findRequiredViewAsType(source, R.id.menu_child_ll1, "field 'menuChildLl1'", LinearLayout.class);
    target.menuChildLl2 = Utils.findRequiredViewAsType(source, R.id.menu_child_ll2, "field 'menuChildLl2'", LinearLayout.class);
    target.menuChildLl3 = Utils.findRequiredViewAsType(source, R.id.menu_child_ll3, "field 'menuChildLl3'", LinearLayout.class);
    target.menuChildLl4 = Utils.findRequiredViewAsType(source, R.id.menu_child_ll4, "field 'menuChildLl4'", LinearLayout.class);
    target.menuTv1 = Utils.findRequiredViewAsType(source, R.id.menu_tv1, "field 'menuTv1'", TextView.class);
    target.menuTv2 = Utils.findRequiredViewAsType(source, R.id.menu_tv2, "field 'menuTv2'", TextView.class);
    target.menuTv3 = Utils.findRequiredViewAsType(source, R.id.menu_tv3, "field 'menuTv3'", TextView.class);
    target.menuTv4 = Utils.findRequiredViewAsType(source, R.id.menu_tv4, "field 'menuTv4'", TextView.class);
    target.menuChild1Tv1 = Utils.findRequiredViewAsType(source, R.id.menu_child1_tv1, "field 'menuChild1Tv1'", TextView.class);
    target.menuChild1Iv1 = Utils.findRequiredViewAsType(source, R.id.menu_child1_iv1, "field 'menuChild1Iv1'", ImageView.class);
    target.menuChild1Tv2 = Utils.findRequiredViewAsType(source, R.id.menu_child1_tv2, "field 'menuChild1Tv2'", TextView.class);
    target.menuChild1Iv2 = Utils.findRequiredViewAsType(source, R.id.menu_child1_iv2, "field 'menuChild1Iv2'", ImageView.class);
    target.menuChild1Tv3 = Utils.findRequiredViewAsType(source, R.id.menu_child1_tv3, "field 'menuChild1Tv3'", TextView.class);
    target.menuChild1Iv3 = Utils.findRequiredViewAsType(source, R.id.menu_child1_iv3, "field 'menuChild1Iv3'", ImageView.class);
    target.menuChild1Tv4 = Utils.findRequiredViewAsType(source, R.id.menu_child1_tv4, "field 'menuChild1Tv4'", TextView.class);
    target.menuChild1Iv4 = Utils.findRequiredViewAsType(source, R.id.menu_child1_iv4, "field 'menuChild1Iv4'", ImageView.class);
    target.menuChild1Btn1 = Utils.findRequiredViewAsType(source, R.id.menu_child1_btn1, "field 'menuChild1Btn1'", RelativeLayout.class);
    target.menuChild1Btn2 = Utils.findRequiredViewAsType(source, R.id.menu_child1_btn2, "field 'menuChild1Btn2'", RelativeLayout.class);
    target.menuChild1Btn3 = Utils.findRequiredViewAsType(source, R.id.menu_child1_btn3, "field 'menuChild1Btn3'", RelativeLayout.class);
    target.menuChild1Btn4 = Utils.findRequiredViewAsType(source, R.id.menu_child1_btn4, "field 'menuChild1Btn4'", RelativeLayout.class);
    target.menuChild2Btn1 = Utils.findRequiredViewAsType(source, R.id.menu_child2_btn1, "field 'menuChild2Btn1'", RelativeLayout.class);
    target.menuChild2Btn2 = Utils.findRequiredViewAsType(source, R.id.menu_child2_btn2, "field 'menuChild2Btn2'", RelativeLayout.class);
    target.menuChild2Btn3 = Utils.findRequiredViewAsType(source, R.id.menu_child2_btn3, "field 'menuChild2Btn3'", RelativeLayout.class);
    target.menuChild2Tv1 = Utils.findRequiredViewAsType(source, R.id.menu_child2_tv1, "field 'menuChild2Tv1'", TextView.class);
    target.menuChild2Iv1 = Utils.findRequiredViewAsType(source, R.id.menu_child2_iv1, "field 'menuChild2Iv1'", ImageView.class);
    target.menuChild2Tv2 = Utils.findRequiredViewAsType(source, R.id.menu_child2_tv2, "field 'menuChild2Tv2'", TextView.class);
    target.menuChild2Iv2 = Utils.findRequiredViewAsType(source, R.id.menu_child2_iv2, "field 'menuChild2Iv2'", ImageView.class);
    target.menuChild2Tv3 = Utils.findRequiredViewAsType(source, R.id.menu_child2_tv3, "field 'menuChild2Tv3'", TextView.class);
    target.menuChild2Iv3 = Utils.findRequiredViewAsType(source, R.id.menu_child2_iv3, "field 'menuChild2Iv3'", ImageView.class);
    // Both price_et views must be EditText. Unlike QueryHotelActivity_ViewBinding, this class
    // binds no price_bt ids and only gl1 and gl2 of the grid ids, so the lookups here do not
    // require the others to be present.
    target.priceEt1 = Utils.findRequiredViewAsType(source, R.id.price_et1, "field 'priceEt1'", EditText.class);
    target.priceEt2 = Utils.findRequiredViewAsType(source, R.id.price_et2, "field 'priceEt2'", EditText.class);
    target.gl1 = Utils.findRequiredViewAsType(source, R.id.gl1, "field 'gl1'", GridLayout.class);
    target.gl2 = Utils.findRequiredViewAsType(source, R.id.gl2, "field 'gl2'", GridLayout.class);
    target.clearBt1 = Utils.findRequiredViewAsType(source, R.id.clear_bt1, "field 'clearBt1'", Button.class);
    target.showBt1 = Utils.findRequiredViewAsType(source, R.id.show_bt1, "field 'showBt1'", Button.class);
    target.clearBt2 = Utils.findRequiredViewAsType(source, R.id.clear_bt2, "field 'clearBt2'", Button.class);
    target.showBt2 = Utils.findRequiredViewAsType(source, R.id.show_bt2, "field 'showBt2'", Button.class);
    // Every view from huxing_btn1 through chuang_pu_shu_jia_btn is checked only as TextView, even
    // those with Btn in their field names, so plain TextView elements satisfy these lookups.
    target.huxingBtn1 = Utils.findRequiredViewAsType(source, R.id.huxing_btn1, "field 'huxingBtn1'", TextView.class);
    target.huxingBtn2 = Utils.findRequiredViewAsType(source, R.id.huxing_btn2, "field 'huxingBtn2'", TextView.class);
    target.huxingBtn3 = Utils.findRequiredViewAsType(source, R.id.huxing_btn3, "field 'huxingBtn3'", TextView.class);
    target.huxingBtn4 = Utils.findRequiredViewAsType(source, R.id.huxing_btn4, "field 'huxingBtn4'", TextView.class);
    target.chuZuBtn1 = Utils.findRequiredViewAsType(source, R.id.chu_zu_btn1, "field 'chuZuBtn1'", TextView.class);
    target.chuZuBtn2 = Utils.findRequiredViewAsType(source, R.id.chu_zu_btn2, "field 'chuZuBtn2'", TextView.class);
    target.renShuJianBtn = Utils.findRequiredViewAsType(source, R.id.ren_shu_jian_btn, "field 'renShuJianBtn'", TextView.class);
    target.renShuTv = Utils.findRequiredViewAsType(source, R.id.ren_shu_tv, "field 'renShuTv'", TextView.class);
    target.renShuJiaBtn = Utils.findRequiredViewAsType(source, R.id.ren_shu_jia_btn, "field 'renShuJiaBtn'", TextView.class);
    target.chuangPuShuJianBtn = Utils.findRequiredViewAsType(source, R.id.chuang_pu_shu_jian_btn, "field 'chuangPuShuJianBtn'", TextView.class);
    target.chuangPuShuTv = Utils.findRequiredViewAsType(source, R.id.chuang_pu_shu_tv, "field 'chuangPuShuTv'", TextView.class);
    target.chuangPuShuJiaBtn = Utils.findRequiredViewAsType(source, R.id.chuang_pu_shu_jia_btn, "field 'chuangPuShuJiaBtn'", TextView.class);
    // Resolved after all other lookups; the view must be the imported SmartRefreshLayout class or
    // a subclass of it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * CallSuper requires any overriding subclass to invoke this method, because only this body
   * resets the activity's fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    QueryStayActivity target = this.target;
    // Throws on the second call, because the first call set the stored activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first detaches this binding from the activity, while the local
    // variable still reaches its fields for the resets that follow.
    this.target = null;

    // Each reset mirrors one assignment in the constructor and stops the activity from keeping
    // that view alive; the activity must not read these fields after unbind(), as they hold null.
    target.leftButton = null;
    target.editTextSearch = null;
    target.city = null;
    target.message = null;
    target.spellstaylv = null;
    target.menuChildLl1 = null;
    target.menuChildLl2 = null;
    target.menuChildLl3 = null;
    target.menuChildLl4 = null;
    target.menuTv1 = null;
    target.menuTv2 = null;
    target.menuTv3 = null;
    target.menuTv4 = null;
    target.menuChild1Tv1 = null;
    target.menuChild1Iv1 = null;
    target.menuChild1Tv2 = null;
    target.menuChild1Iv2 = null;
    target.menuChild1Tv3 = null;
    target.menuChild1Iv3 = null;
    target.menuChild1Tv4 = null;
    target.menuChild1Iv4 = null;
    target.menuChild1Btn1 = null;
    target.menuChild1Btn2 = null;
    target.menuChild1Btn3 = null;
    target.menuChild1Btn4 = null;
    target.menuChild2Btn1 = null;
    target.menuChild2Btn2 = null;
    target.menuChild2Btn3 = null;
    target.menuChild2Tv1 = null;
    target.menuChild2Iv1 = null;
    target.menuChild2Tv2 = null;
    target.menuChild2Iv2 = null;
    target.menuChild2Tv3 = null;
    target.menuChild2Iv3 = null;
    target.priceEt1 = null;
    target.priceEt2 = null;
    target.gl1 = null;
    target.gl2 = null;
    target.clearBt1 = null;
    target.showBt1 = null;
    target.clearBt2 = null;
    target.showBt2 = null;
    // The TextView fields that QueryHotelActivity_ViewBinding does not have are cleared here as
    // well; leaving one out would keep that view referenced after unbind().
    target.huxingBtn1 = null;
    target.huxingBtn2 = null;
    target.huxingBtn3 = null;
    target.huxingBtn4 = null;
    target.chuZuBtn1 = null;
    target.chuZuBtn2 = null;
    target.renShuJianBtn = null;
    target.renShuTv = null;
    target.renShuJiaBtn = null;
    target.chuangPuShuJianBtn = null;
    target.chuangPuShuTv = null;
    target.chuangPuShuJiaBtn = null;
    // This last reset matches the constructor's final lookup; binding a new view means adding a
    // line both in the constructor and here.
    target.refreshLayout = null;
  }
}
