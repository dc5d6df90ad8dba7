/*
 * Connects the fields of a QueryHotelActivity to the views in its inflated layout, and later
 * disconnects them. A constructor looks up each view by its R.id, checks its class, and writes it
 * straight into the matching field of the activity. unbind() drops the stored activity and sets
 * the same fields back to null. Build the binding once, after the layout is in place, and call
 * unbind() at most once, because a second call finds no activity and throws.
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
 * Implements butterknife's Unbinder, so the caller can hold this object only as an Unbinder and
 * release the views through unbind(). Because it assigns the activity's fields directly, those
 * fields cannot be private and this class must stay in the activity's package.
 */
public class QueryHotelActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind(); its null value is what marks the bindings as cleared.
   */
  private QueryHotelActivity target;

  /**
   * Searches the whole window from the decor view down, so the activity's content view must
   * already be set; otherwise the first lookup, leftButton, finds nothing and the constructor
   * throws.
   */
  @UiThread
  public QueryHotelActivity_ViewBinding(QueryHotelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root to search as a parameter, so any view that contains these ids can serve as
   * source. Every lookup is required: a missing view, or one that is not an instance of the given
   * class, makes Utils throw an IllegalStateException that carries the quoted field description.
   * Fields assigned before the failure keep their views.
   */
  @UiThread
  public QueryHotelActivity_ViewBinding(QueryHotelActivity target, View source) {
    this.target = target;

    // For example, if no view has id leftButton, construction stops here and the error names field
    // 'leftButton'; the class check accepts subclasses, so any ImageButton subclass passes.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", ImageButton.class);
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
    // These four fields, and the menu_child2 btn fields below, are stored as RelativeLayout, so
    // the layout must declare those ids on RelativeLayout elements or subclasses of it.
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
    target.priceEt1 = Utils.findRequiredViewAsType(source, R.id.price_et1, "field 'priceEt1'", EditText.class);
    target.priceEt2 = Utils.findRequiredViewAsType(source, R.id.price_et2, "field 'priceEt2'", EditText.class);
    // The four price_bt views need only be TextView instances, while clear_bt and show_bt below
    // must be Button instances.
    target.priceBt1 = Utils.findRequiredViewAsType(source, R.id.price_bt1, "field 'priceBt1'", TextView.class);
    target.priceBt2 = Utils.findRequiredViewAsType(source, R.id.price_bt2, "field 'priceBt2'", TextView.class);
    target.priceBt3 = Utils.findRequiredViewAsType(source, R.id.price_bt3, "field 'priceBt3'", TextView.class);
    target.priceBt4 = Utils.findRequiredViewAsType(source, R.id.price_bt4, "field 'priceBt4'", TextView.class);
    // All five ids from gl1 to gl5 must exist, and each must be the android.widget GridLayout
    // class or a subclass of it.
    target.gl1 = Utils.findRequiredViewAsType(source, R.id.gl1, "field 'gl1'", GridLayout.class);
    target.gl2 = Utils.findRequiredViewAsType(source, R.id.gl2, "field 'gl2'", GridLayout.class);
    target.gl3 = Utils.findRequiredViewAsType(source, R.id.gl3, "field 'gl3'", GridLayout.class);
    target.gl4 = Utils.findRequiredViewAsType(source, R.id.gl4, "field 'gl4'", GridLayout.class);
    target.gl5 = Utils.findRequiredViewAsType(source, R.id.gl5, "field 'gl5'", GridLayout.class);
    target.clearBt1 = Utils.findRequiredViewAsType(source, R.id.clear_bt1, "field 'clearBt1'", Button.class);
    target.showBt1 = Utils.findRequiredViewAsType(source, R.id.show_bt1, "field 'showBt1'", Button.class);
    target.clearBt2 = Utils.findRequiredViewAsType(source, R.id.clear_bt2, "field 'clearBt2'", Button.class);
    target.showBt2 = Utils.findRequiredViewAsType(source, R.id.show_bt2, "field 'showBt2'", Button.class);
    // Resolved last, so it is reached only after every earlier view was found; its class comes
    // from the imported SmartRefreshLayout library.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * CallSuper makes any overriding subclass run this body too, otherwise the activity's fields
   * would keep their views.
   */
  @Override
  @CallSuper
  public void unbind() {
    QueryHotelActivity target = this.target;
    // A second call fails here, because the first call already cleared the stored activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops referencing the activity; the local copy still reaches it
    // for the resets below.
    this.target = null;

    // Nulling each field lets the views be reclaimed while the activity object lives on; after
    // unbind() these fields read as null, so the activity must not use them.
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
    target.priceBt1 = null;
    target.priceBt2 = null;
    target.priceBt3 = null;
    target.priceBt4 = null;
    target.gl1 = null;
    target.gl2 = null;
    target.gl3 = null;
    target.gl4 = null;
    target.gl5 = null;
    target.clearBt1 = null;
    target.showBt1 = null;
    target.clearBt2 = null;
    target.showBt2 = null;
    // Each field set in the constructor is reset here; a newly bound field needs a line in both
    // places.
    target.refreshLayout = null;
  }
}
