/*
 * Fills the view fields of a shopping-cart row holder from its inflated layout and later clears
 * them. The constructor looks up each view by resource id under source and casts it to the field's
 * widget type. ButterKnife's findRequiredViewAsType throws when a view is missing or of another
 * type, so every field is non-null once construction returns. unbind nulls the same fields and the
 * stored target, so a second unbind throws.
 */
package com.example.tz.tuozhe.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;

public class ShopCarAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private ShopCarAdapter.VH target;

  @UiThread
  public ShopCarAdapter$VH_ViewBinding(ShopCarAdapter.VH target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.itemImageSrc = Utils.findRequiredViewAsType(source, R.id.item_image_src, "field 'itemImageSrc'", ImageView.class);
    target.itemTextName = Utils.findRequiredViewAsType(source, R.id.item_text_name, "field 'itemTextName'", TextView.class);
    target.itemTextKuanshi = Utils.findRequiredViewAsType(source, R.id.item_text_kuanshi, "field 'itemTextKuanshi'", TextView.class);
    target.itemTextGuige = Utils.findRequiredViewAsType(source, R.id.item_text_guige, "field 'itemTextGuige'", TextView.class);
    target.itemTextPrice = Utils.findRequiredViewAsType(source, R.id.item_text_price, "field 'itemTextPrice'", TextView.class);
    target.textShopJia = Utils.findRequiredViewAsType(source, R.id.text_shop_jia, "field 'textShopJia'", TextView.class);
    target.textShopNum = Utils.findRequiredViewAsType(source, R.id.text_shop_num, "field 'textShopNum'", TextView.class);
    target.textShopJian = Utils.findRequiredViewAsType(source, R.id.text_shop_jian, "field 'textShopJian'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarAdapter.VH target = this.target;
    // unbind runs once: the target is read into a local and the field cleared before the views are
    // released, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAll = null;
    target.itemImageSrc = null;
    target.itemTextName = null;
    target.itemTextKuanshi = null;
    target.itemTextGuige = null;
    target.itemTextPrice = null;
    target.textShopJia = null;
    target.textShopNum = null;
    target.textShopJian = null;
    target.main = null;
    target.delete = null;
  }
}
