/*
 * Connects GoodsDetailActivity's view fields to the views with matching ids under a source view,
 * and forwards clicks on six of them to its onViewClicked; unbind reverses both. The constructor
 * writes straight into the activity's fields, so those fields must be reachable from this package.
 * Each click view is also kept in a field here, so unbind can still detach its listener after the
 * activity's fields are cleared.
 */
package com.example.tz.tuozhe.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;
import com.jude.rollviewpager.RollPagerView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null in unbind, which also marks the bindings as cleared.
   */
  private GoodsDetailActivity target;

  /**
   * These are kept only so that unbind can remove the click listeners.
   */
  private View shareClickView;
  private View layoutGuigeClickView;
  private View textKefuClickView;
  private View textCollClickView;
  private View textAddcarClickView;
  private View textNowpayClickView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The decor view spans the whole window, so every id in the content layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or belongs to another view type, and
    // names the field in its message, so a layout mismatch fails at bind time.
    target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
    // Found as a plain View first, so the same reference can be cast into the field, stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareClickView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous tap's re-enable has
    // run. It passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no click handling are only looked up and cast.
    target.mallBannerLayout = Utils.findRequiredViewAsType(source, R.id.mall_banner_layout, "field 'mallBannerLayout'", RollPagerView.class);
    target.textGoodsPrice = Utils.findRequiredViewAsType(source, R.id.text_goods_price, "field 'textGoodsPrice'", TextView.class);
    target.textGoodsYuanPrice = Utils.findRequiredViewAsType(source, R.id.text_goods_yuan_price, "field 'textGoodsYuanPrice'", TextView.class);
    target.textGoodsNum = Utils.findRequiredViewAsType(source, R.id.text_goods_num, "field 'textGoodsNum'", TextView.class);
    target.textGoodsName = Utils.findRequiredViewAsType(source, R.id.text_goods_name, "field 'textGoodsName'", TextView.class);
    target.textGoodsDesc = Utils.findRequiredViewAsType(source, R.id.text_goods_desc, "field 'textGoodsDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_guige, "field 'layoutGuige' and method 'onViewClicked'");
    target.layoutGuige = Utils.castView(view, R.id.layout_guige, "field 'layoutGuige'", LinearLayout.class);
    layoutGuigeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_kefu, "field 'textKefu' and method 'onViewClicked'");
    target.textKefu = Utils.castView(view, R.id.text_kefu, "field 'textKefu'", TextView.class);
    textKefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_coll, "field 'textColl' and method 'onViewClicked'");
    // Cast to CheckBox so the activity can read and set its checked state.
    target.textColl = Utils.castView(view, R.id.text_coll, "field 'textColl'", CheckBox.class);
    textCollClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_addcar, "field 'textAddcar' and method 'onViewClicked'");
    target.textAddcar = Utils.castView(view, R.id.text_addcar, "field 'textAddcar'", TextView.class);
    textAddcarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_nowpay, "field 'textNowpay' and method 'onViewClicked'");
    target.textNowpay = Utils.castView(view, R.id.text_nowpay, "field 'textNowpay'", TextView.class);
    textNowpayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.rec_pics = Utils.findRequiredViewAsType(source, R.id.rec_pics, "field 'rec_pics'", WebView.class);
  }

  /**
   * Clears the activity's fields first and then detaches each stored view's listener, so no view
   * keeps the activity reachable through a listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actTitle = null;
    target.share = null;
    target.mallBannerLayout = null;
    target.textGoodsPrice = null;
    target.textGoodsYuanPrice = null;
    target.textGoodsNum = null;
    target.textGoodsName = null;
    target.textGoodsDesc = null;
    target.layoutGuige = null;
    target.textKefu = null;
    target.textColl = null;
    target.textAddcar = null;
    target.textNowpay = null;
    target.layoutBottom = null;
    target.rec_pics = null;

    // The stored click views are used here because the activity's matching fields were already
    // nulled above.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    layoutGuigeClickView.setOnClickListener(null);
    layoutGuigeClickView = null;
    textKefuClickView.setOnClickListener(null);
    textKefuClickView = null;
    textCollClickView.setOnClickListener(null);
    textCollClickView = null;
    textAddcarClickView.setOnClickListener(null);
    textAddcarClickView = null;
    textNowpayClickView.setOnClickListener(null);
    textNowpayClickView = null;
  }
}
