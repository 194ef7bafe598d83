/*
 * Attaches the order-number text, delete icon, nested goods list and row container of
 * OrderAdapter.VH to the shop_order row views, and detaches them once in unbind.
 */
package com.example.tz.tuozhe.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;

public class OrderAdapter$VH_ViewBinding implements Unbinder {
  private OrderAdapter.VH target;

  public OrderAdapter$VH_ViewBinding(OrderAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or its view has another type.
    target.text_orer_id = Utils.findRequiredViewAsType(source, R.id.text_orer_id, "field 'text_orer_id'", TextView.class);
    target.img_order_del = Utils.findRequiredViewAsType(source, R.id.img_order_del, "field 'img_order_del'", ImageView.class);
    // rey is looked up as a RecyclerView, which OrderAdapter later fills with an AAdapter.
    target.rey = Utils.findRequiredViewAsType(source, R.id.rey, "field 'rey'", RecyclerView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.VH target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_orer_id = null;
    target.img_order_del = null;
    target.rey = null;
    target.main = null;
  }
}
