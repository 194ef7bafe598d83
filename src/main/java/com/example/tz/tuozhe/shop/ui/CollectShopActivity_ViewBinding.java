/*
 * Finds the title, recycler and refresh layout by id under a root view and assigns them to
 * CollectShopActivity's fields. unbind sets all three fields to null and rejects a second call.
 */
package com.example.tz.tuozhe.shop.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectShopActivity_ViewBinding implements Unbinder {
  private CollectShopActivity target;

  public CollectShopActivity_ViewBinding(CollectShopActivity target) {
    // With no root given, the window's decor view is searched, so every id in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CollectShopActivity_ViewBinding(CollectShopActivity target, View source) {
    this.target = target;

    target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
    target.designRecycler = Utils.findRequiredViewAsType(source, R.id.design_recycler, "field 'designRecycler'", RecyclerView.class);
    // The required lookup fails with an exception if the layout has no view with this id or the
    // view has a different type, so the layout and this field must match.
    target.smartrefreshlayput = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayput, "field 'smartrefreshlayput'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectShopActivity target = this.target;
    // target is cleared on the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actTitle = null;
    target.designRecycler = null;
    // After this, CollectShopActivity's network callbacks skip their indicator calls because of
    // their null checks.
    target.smartrefreshlayput = null;
  }
}
