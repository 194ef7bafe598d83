/*
 * Connects the seven view fields of AAdapter.VH to the views in a row layout, and later detaches
 * them. ButterKnife.bind in VH's constructor reaches this constructor with the holder and its item
 * view. unbind is the way back, and it may run only once.
 */
package com.example.tz.tuozhe.shop.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;

public class AAdapter$VH_ViewBinding implements Unbinder {
  private AAdapter.VH target;

  /**
   * Each lookup throws an exception that names the field if the id is absent from the layout or
   * the view found there is not of the given type, so a mismatch between layout and holder shows
   * up as soon as the row is bound.
   */
  public AAdapter$VH_ViewBinding(AAdapter.VH target, View source) {
    this.target = target;

    target.itemImageSrc = Utils.findRequiredViewAsType(source, R.id.item_image_src, "field 'itemImageSrc'", ImageView.class);
    target.textOrderPrice = Utils.findRequiredViewAsType(source, R.id.text_order_price, "field 'textOrderPrice'", TextView.class);
    target.textOrderName = Utils.findRequiredViewAsType(source, R.id.text_order_name, "field 'textOrderName'", TextView.class);
    target.textOrderNum = Utils.findRequiredViewAsType(source, R.id.text_order_num, "field 'textOrderNum'", TextView.class);
    target.textOrderType = Utils.findRequiredViewAsType(source, R.id.text_order_type, "field 'textOrderType'", TextView.class);
    target.textOrderStatus = Utils.findRequiredViewAsType(source, R.id.text_order_status, "field 'textOrderStatus'", TextView.class);
    target.textOrderTotal = Utils.findRequiredViewAsType(source, R.id.text_order_total, "field 'textOrderTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AAdapter.VH target = this.target;
    // A second call finds target already null and throws, because the first call clears target
    // before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImageSrc = null;
    target.textOrderPrice = null;
    target.textOrderName = null;
    target.textOrderNum = null;
    target.textOrderType = null;
    target.textOrderStatus = null;
    target.textOrderTotal = null;
  }
}
