/*
 * Connects the six view fields of AddressListAdapter.VH to the views of a shop_address_item row,
 * and detaches them once in unbind. ButterKnife.bind in VH's constructor reaches this constructor
 * with the holder and its item view.
 */
package com.example.tz.tuozhe.shop.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;

public class AddressListAdapter$VH_ViewBinding implements Unbinder {
  private AddressListAdapter.VH target;

  public AddressListAdapter$VH_ViewBinding(AddressListAdapter.VH target, View source) {
    this.target = target;

    // Every lookup throws, naming the field, when its id is missing from the layout or holds a
    // view of another type.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textAddAddress = Utils.findRequiredViewAsType(source, R.id.text_add_address, "field 'textAddAddress'", TextView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.img_default = Utils.findRequiredViewAsType(source, R.id.img_default, "field 'img_default'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.textName = null;
    target.textPhone = null;
    target.textAddAddress = null;
    target.main = null;
    target.img_default = null;
    target.delete = null;
  }
}
