/*
 * Connects TypeActivity's view fields to the views of its layout by id through ButterKnife, and
 * sends clicks on begoodat, begoodat2 and location to onViewClicked. The constructor must run
 * after the layout is set, because every lookup is required. unbind then clears the fields and the
 * click listeners, and it may be called only once.
 */
package com.example.tz.tuozhe.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TypeActivity_ViewBinding implements Unbinder {
  private TypeActivity target;

  private View begoodatView;
  private View begoodat2View;
  private View locationView;

  @UiThread
  public TypeActivity_ViewBinding(TypeActivity target) {
    // With no root given, lookups search the activity window's decor view, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeActivity_ViewBinding(final TypeActivity target, View source) {
    this.target = target;

    View view;
    // The text argument names the field in the error raised when the id is missing or the view has
    // a different type.
    target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.ll_box1 = Utils.findRequiredViewAsType(source, R.id.ll_box1, "field 'll_box1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.begoodat, "field 'begoodat' and method 'onViewClicked'");
    target.begoodat = Utils.castView(view, R.id.begoodat, "field 'begoodat'", RelativeLayout.class);
    // The view is kept so that unbind can remove its click listener after the field has been
    // cleared.
    begoodatView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spaseSele = Utils.findRequiredViewAsType(source, R.id.spase_sele, "field 'spaseSele'", TextView.class);
    view = Utils.findRequiredView(source, R.id.begoodat2, "field 'begoodat2' and method 'onViewClicked'");
    target.begoodat2 = Utils.castView(view, R.id.begoodat2, "field 'begoodat2'", RelativeLayout.class);
    begoodat2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paixuSe = Utils.findRequiredViewAsType(source, R.id.paixu_se, "field 'paixuSe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", RelativeLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.designRecycler = Utils.findRequiredViewAsType(source, R.id.design_recycler, "field 'designRecycler'", RecyclerView.class);
    target.smartrefreshlayput = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayput, "field 'smartrefreshlayput'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actTitle = null;
    target.address = null;
    target.ll_box1 = null;
    target.begoodat = null;
    target.spaseSele = null;
    target.begoodat2 = null;
    target.paixuSe = null;
    target.location = null;
    target.designRecycler = null;
    target.smartrefreshlayput = null;

    // Removing the listeners stops the views from holding listeners that refer to the activity.
    begoodatView.setOnClickListener(null);
    begoodatView = null;
    begoodat2View.setOnClickListener(null);
    begoodat2View = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
