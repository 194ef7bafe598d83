/*
 * Fills the view fields of an order-confirmation row holder from its layout and clears them on
 * unbind. Each field is looked up by resource id under source and cast to its widget type; the
 * lookup throws if a view is missing or of another type. The holder's remarkWatcher field is not a
 * view and is neither set nor cleared here.
 */
package com.example.tz.tuozhe.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;

public class ShopCarOrderAdapter$VH_ViewBinding implements Unbinder {
  private ShopCarOrderAdapter.VH target;

  @UiThread
  public ShopCarOrderAdapter$VH_ViewBinding(ShopCarOrderAdapter.VH target, View source) {
    // Kept until unbind, which nulls it so that a second unbind throws.
    this.target = target;

    target.itemImageSrc = Utils.findRequiredViewAsType(source, R.id.item_image_src, "field 'itemImageSrc'", ImageView.class);
    target.itemTextName = Utils.findRequiredViewAsType(source, R.id.item_text_name, "field 'itemTextName'", TextView.class);
    target.itemTextKuanshi = Utils.findRequiredViewAsType(source, R.id.item_text_kuanshi, "field 'itemTextKuanshi'", TextView.class);
    target.itemTextGuige = Utils.findRequiredViewAsType(source, R.id.item_text_guige, "field 'itemTextGuige'", TextView.class);
    target.itemTextPrice = Utils.findRequiredViewAsType(source, R.id.item_text_price, "field 'itemTextPrice'", TextView.class);
    target.textShopNum = Utils.findRequiredViewAsType(source, R.id.text_shop_num, "field 'textShopNum'", TextView.class);
    target.editLiuyan = Utils.findRequiredViewAsType(source, R.id.edit_liuyan, "field 'editLiuyan'", EditText.class);
    target.textPriceTatal = Utils.findRequiredViewAsType(source, R.id.text_price_tatal, "field 'textPriceTatal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarOrderAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so a repeated call is stopped by the check above.
    this.target = null;

    target.itemImageSrc = null;
    target.itemTextName = null;
    target.itemTextKuanshi = null;
    target.itemTextGuige = null;
    target.itemTextPrice = null;
    target.textShopNum = null;
    target.editLiuyan = null;
    target.textPriceTatal = null;
  }
}
