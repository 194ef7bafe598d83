/*
 * Connects AddAddressActivity's view fields to the views in its layout. Clicks on the region field
 * and the save button are routed to onViewClicked. ButterKnife.bind in the activity creates this
 * binding, which is why the fields are null before that call. unbind reverses the work: it nulls
 * the fields, removes both click listeners and drops its own reference, and it can run only once.
 */
package com.example.tz.tuozhe.shop.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;
import com.ywp.addresspickerlib.AddressPickerView;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View edAddressView;
  private View textAddAddressView;

  /**
   * Uses the window's decor view as the root in which every id is looked up.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong type,
    // so the layout must contain all of these views.
    target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    // The description names both the field and the method, and it appears in the exception message
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.ed_address, "field 'edAddress' and method 'onViewClicked'");
    target.edAddress = Utils.castView(view, R.id.ed_address, "field 'edAddress'", TextView.class);
    edAddressView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, which limits rapid double taps on these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edLocation = Utils.findRequiredViewAsType(source, R.id.ed_location, "field 'edLocation'", EditText.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.text_add_address, "field 'textAddAddress' and method 'onViewClicked'");
    target.textAddAddress = Utils.castView(view, R.id.text_add_address, "field 'textAddAddress'", TextView.class);
    textAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.apvAddress = Utils.findRequiredViewAsType(source, R.id.apvAddress, "field 'apvAddress'", AddressPickerView.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actTitle = null;
    target.edName = null;
    target.edPhone = null;
    target.edAddress = null;
    target.edLocation = null;
    target.cbAll = null;
    target.textAddAddress = null;
    target.apvAddress = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reference it.
    edAddressView.setOnClickListener(null);
    edAddressView = null;
    textAddAddressView.setOnClickListener(null);
    textAddAddressView = null;
  }
}
