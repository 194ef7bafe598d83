/*
 * Connects PaySuccessActivity's view fields to views in its layout, sends clicks on btn1 and btn2
 * to its onViewClicked, and undoes all of this in unbind. The constructor looks up each required
 * id under the source view. unbind clears the fields and the two click listeners it kept
 * references to, and it may run only once.
 */
package com.example.tz.tuozhe.shop.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected and rejected.
   */
  private PaySuccessActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View btn2View;
  private View btn1View;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    View view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", TextView.class);
    btn2View = view;
    // DebouncingOnClickListener ignores further clicks until the next main-loop pass, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", TextView.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textStatus'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textAddressName = Utils.findRequiredViewAsType(source, R.id.text_address_name, "field 'textAddressName'", TextView.class);
    target.textAddressLocation = Utils.findRequiredViewAsType(source, R.id.text_address_location, "field 'textAddressLocation'", TextView.class);
    target.rey = Utils.findRequiredViewAsType(source, R.id.rey, "field 'rey'", RecyclerView.class);
    target.textPayType = Utils.findRequiredViewAsType(source, R.id.text_pay_type, "field 'textPayType'", TextView.class);
    target.textPayNo = Utils.findRequiredViewAsType(source, R.id.text_pay_no, "field 'textPayNo'", TextView.class);
    target.textPayTime = Utils.findRequiredViewAsType(source, R.id.text_pay_time, "field 'textPayTime'", TextView.class);
    target.textPeisong = Utils.findRequiredViewAsType(source, R.id.text_peisong, "field 'textPeisong'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
    target.shifukan = Utils.findRequiredViewAsType(source, R.id.shifukan, "field 'shifukan'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actTitle = null;
    target.btn2 = null;
    target.btn1 = null;
    target.textStatus = null;
    target.textTime = null;
    target.textAddressName = null;
    target.textAddressLocation = null;
    target.rey = null;
    target.textPayType = null;
    target.textPayNo = null;
    target.textPayTime = null;
    target.textPeisong = null;
    target.total = null;
    target.yunfei = null;
    target.shifukan = null;

    // The listeners are removed so the views no longer hold a reference to the activity after
    // unbinding.
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
  }
}
