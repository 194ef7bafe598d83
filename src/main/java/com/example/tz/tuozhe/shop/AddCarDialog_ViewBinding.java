/*
 * Binding for AddCarDialog in the ButterKnife style. It finds each view by id inside a source
 * view, assigns it to the dialog's fields, and routes clicks on the spec label, plus and minus
 * views to the dialog's onViewClicked through debouncing listeners. unbind clears those fields and
 * removes the listeners, and it can succeed only once per binding.
 */
package com.example.tz.tuozhe.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;

public class AddCarDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind uses this null to detect that the bindings are already
   * cleared.
   */
  private AddCarDialog target;

  /**
   * The three click-target views are kept here only so unbind can remove their listeners.
   */
  private View viewTextShopGuige;
  private View viewTextShopJia;
  private View viewTextShopJian;

  @UiThread
  public AddCarDialog_ViewBinding(AddCarDialog target) {
    // The decor view of the dialog's window is used as the search root, so the dialog's content
    // view must already be set, as the AddCarDialog constructor ensures.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarDialog_ViewBinding(final AddCarDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is absent from the
    // layout or the view has a different type.
    target.imgShopPic = Utils.findRequiredViewAsType(source, R.id.img_shop_pic, "field 'imgShopPic'", ImageView.class);
    target.textShopName = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'textShopName'", TextView.class);
    target.textShopPrice = Utils.findRequiredViewAsType(source, R.id.text_shop_price, "field 'textShopPrice'", TextView.class);
    target.recColor = Utils.findRequiredViewAsType(source, R.id.rec_color, "field 'recColor'", RecyclerView.class);
    // The spec label is both a field and a click target, so it is found once, then cast for the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.text_shop_guige, "field 'textShopGuige' and method 'onViewClicked'");
    target.textShopGuige = Utils.castView(view, R.id.text_shop_guige, "field 'textShopGuige'", TextView.class);
    viewTextShopGuige = view;
    // The debouncing listener suppresses rapid repeated clicks before the dialog's handler sees
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textShopKucun = Utils.findRequiredViewAsType(source, R.id.text_shop_kucun, "field 'textShopKucun'", TextView.class);
    target.textShopNum = Utils.findRequiredViewAsType(source, R.id.text_shop_num, "field 'textShopNum'", TextView.class);
    target.text_commit = Utils.findRequiredViewAsType(source, R.id.text_commit, "field 'text_commit'", TextView.class);
    // The plus and minus views are click targets only and are not stored on the dialog.
    view = Utils.findRequiredView(source, R.id.text_shop_jia, "method 'onViewClicked'");
    viewTextShopJia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_shop_jian, "method 'onViewClicked'");
    viewTextShopJian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a second unbind throws instead of
    // repeating the work.
    this.target = null;

    target.imgShopPic = null;
    target.textShopName = null;
    target.textShopPrice = null;
    target.recColor = null;
    target.textShopGuige = null;
    target.textShopKucun = null;
    target.textShopNum = null;
    target.text_commit = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the dialog.
    viewTextShopGuige.setOnClickListener(null);
    viewTextShopGuige = null;
    viewTextShopJia.setOnClickListener(null);
    viewTextShopJia = null;
    viewTextShopJian.setOnClickListener(null);
    viewTextShopJian = null;
  }
}
