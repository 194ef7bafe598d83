/*
 * Binds GoodsCarActivity's five view fields by id and sends clicks on the pay text and the
 * select-all checkbox to onViewClicked through debouncing listeners. The two clickable views are
 * also kept in this class, so unbind can remove their listeners after it clears the activity's
 * fields. unbind may run only once.
 */
package com.example.tz.tuozhe.shop.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;

public class GoodsCarActivity_ViewBinding implements Unbinder {
  private GoodsCarActivity target;

  /**
   * Held here and not read from the target, because unbind clears the target's fields before it
   * removes these listeners.
   */
  private View textPayView;
  private View cbAllView;

  public GoodsCarActivity_ViewBinding(GoodsCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCarActivity_ViewBinding(final GoodsCarActivity target, View source) {
    this.target = target;

    target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
    View view;
    // The description string names both the field and the click method, so a failed lookup reports
    // both.
    view = Utils.findRequiredView(source, R.id.text_pay, "field 'textPay' and method 'onViewClicked'");
    target.textPay = Utils.castView(view, R.id.text_pay, "field 'textPay'", TextView.class);
    textPayView = view;
    // ButterKnife's debouncing listener ignores a click that comes in before the previous click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textPriceTatal = Utils.findRequiredViewAsType(source, R.id.text_price_tatal, "field 'textPriceTatal'", TextView.class);
    // The checkbox toggles itself before doClick runs, so onViewClicked reads its new checked
    // state.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    cbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field named recycler is bound to the design_recycler id.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.design_recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsCarActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actTitle = null;
    target.textPay = null;
    target.textPriceTatal = null;
    target.cbAll = null;
    target.recycler = null;

    // Removing the listeners stops a later click from calling onViewClicked on an activity whose
    // view fields are now null.
    textPayView.setOnClickListener(null);
    textPayView = null;
    cbAllView.setOnClickListener(null);
    cbAllView = null;
  }
}
