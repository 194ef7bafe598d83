/*
 * Binds AddressActivity's title, list, add button and empty layout from its layout. Clicks on the
 * add button and on the share view go to onViewClicked. The share view is kept here only for its
 * listener and is not an activity field. unbind nulls the four fields, removes both listeners, and
 * can run only once.
 */
package com.example.tz.tuozhe.shop.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View textAddAddressView;
  private View shareView;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // Looks up every id from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
    target.addressRecycler = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'addressRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_add_address, "field 'textAddAddress' and method 'onViewClicked'");
    target.textAddAddress = Utils.castView(view, R.id.text_add_address, "field 'textAddAddress'", TextView.class);
    textAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    // Only a method is named for this view, so it is stored in shareView just so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actTitle = null;
    target.addressRecycler = null;
    target.textAddAddress = null;
    target.layoutEmpty = null;

    // Clearing the listeners releases the activity held by the anonymous click classes.
    textAddAddressView.setOnClickListener(null);
    textAddAddressView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
