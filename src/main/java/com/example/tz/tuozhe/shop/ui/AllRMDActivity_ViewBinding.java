/*
 * Finds the title and recycler views by id under a root view and stores them in AllRMDActivity's
 * fields; unbind sets those fields back to null and may be called only once.
 */
package com.example.tz.tuozhe.shop.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;

public class AllRMDActivity_ViewBinding implements Unbinder {
  private AllRMDActivity target;

  public AllRMDActivity_ViewBinding(AllRMDActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AllRMDActivity_ViewBinding(AllRMDActivity target, View source) {
    this.target = target;

    target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
    target.designRecycler = Utils.findRequiredViewAsType(source, R.id.design_recycler, "field 'designRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllRMDActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actTitle = null;
    target.designRecycler = null;
  }
}
