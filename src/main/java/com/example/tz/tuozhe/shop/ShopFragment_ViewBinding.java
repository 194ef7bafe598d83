/*
 * Fills ShopFragment's view fields from an inflated view tree and clears them again on unbind. The
 * constructor looks up each id in the source view and fails if that view is missing or has the
 * wrong type. unbind may run only once and then sets every field to null.
 */
package com.example.tz.tuozhe.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    target.imgShopCar = Utils.findRequiredViewAsType(source, R.id.img_shop_car, "field 'imgShopCar'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.layout_order = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layout_order'", RelativeLayout.class);
    target.rey_type = Utils.findRequiredViewAsType(source, R.id.rey_type, "field 'rey_type'", RecyclerView.class);
    target.rey_rmdbrand = Utils.findRequiredViewAsType(source, R.id.rey_rmdbrand, "field 'rey_rmdbrand'", RecyclerView.class);
    target.rey_recommend = Utils.findRequiredViewAsType(source, R.id.rey_recommend, "field 'rey_recommend'", RecyclerView.class);
    target.toload = Utils.findRequiredViewAsType(source, R.id.toload, "field 'toload'", SmartRefreshLayout.class);
    target.mall_banner_layout = Utils.findRequiredViewAsType(source, R.id.mall_banner_layout, "field 'mall_banner_layout'", RollPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShopCar = null;
    target.search = null;
    target.layout_order = null;
    target.rey_type = null;
    target.rey_rmdbrand = null;
    target.rey_recommend = null;
    // From here on, ShopFragment's goods callbacks see toload as null and skip stopping the
    // indicators.
    target.toload = null;
    target.mall_banner_layout = null;
  }
}
