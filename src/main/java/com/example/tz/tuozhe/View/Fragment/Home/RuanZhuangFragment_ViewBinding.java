/*
 * Connects the fragment's annotated fields to the views with matching ids in the inflated layout.
 * It routes clicks on three containers to onViewClicked through debouncing listeners. unbind
 * undoes both, nulling the fields and detaching the listeners, and it may run only once.
 */
package com.example.tz.tuozhe.View.Fragment.Home;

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

public class RuanZhuangFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private RuanZhuangFragment target;

  /**
   * These three views are kept only so unbind can remove the click listeners set on them.
   */
  private View begoodatClick;
  private View begoodat2Click;
  private View locationClick;

  @UiThread
  public RuanZhuangFragment_ViewBinding(final RuanZhuangFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.ll_box1 = Utils.findRequiredViewAsType(source, R.id.ll_box1, "field 'll_box1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.begoodat, "field 'begoodat' and method 'onViewClicked'");
    target.begoodat = Utils.castView(view, R.id.begoodat, "field 'begoodat'", RelativeLayout.class);
    begoodatClick = view;
    // The debouncing listener ignores clicks that follow the first in quick succession, so a
    // double tap builds one popup rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.spaseSele = Utils.findRequiredViewAsType(source, R.id.spase_sele, "field 'spaseSele'", TextView.class);
    view = Utils.findRequiredView(source, R.id.begoodat2, "field 'begoodat2' and method 'onViewClicked'");
    target.begoodat2 = Utils.castView(view, R.id.begoodat2, "field 'begoodat2'", RelativeLayout.class);
    begoodat2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.paixuSe = Utils.findRequiredViewAsType(source, R.id.paixu_se, "field 'paixuSe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", RelativeLayout.class);
    locationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.designRecycler = Utils.findRequiredViewAsType(source, R.id.design_recycler, "field 'designRecycler'", RecyclerView.class);
    target.smartrefreshlayput = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayput, "field 'smartrefreshlayput'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuanZhuangFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.ll_box1 = null;
    target.begoodat = null;
    target.spaseSele = null;
    target.begoodat2 = null;
    target.paixuSe = null;
    target.location = null;
    target.designRecycler = null;
    target.smartrefreshlayput = null;

    // Detaching the listeners stops the views from holding a reference to the fragment through the
    // click callbacks.
    begoodatClick.setOnClickListener(null);
    begoodatClick = null;
    begoodat2Click.setOnClickListener(null);
    begoodat2Click = null;
    locationClick.setOnClickListener(null);
    locationClick = null;
  }
}
