/*
 * Sets the four @BindView fields of RmdbrandActivity from a view tree and clears them again in
 * unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails if an id is missing or the view has a different type.
 */
package com.example.tz.tuozhe.shop.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RmdbrandActivity_ViewBinding implements Unbinder {
  private RmdbrandActivity target;

  @UiThread
  public RmdbrandActivity_ViewBinding(RmdbrandActivity target) {
    // The whole window is the search root, so all four ids must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RmdbrandActivity_ViewBinding(RmdbrandActivity target, View source) {
    this.target = target;

    target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
    target.rg_paixu = Utils.findRequiredViewAsType(source, R.id.rg_paixu, "field 'rg_paixu'", RadioGroup.class);
    target.designRecycler = Utils.findRequiredViewAsType(source, R.id.design_recycler, "field 'designRecycler'", RecyclerView.class);
    target.smartrefreshlayput = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayput, "field 'smartrefreshlayput'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RmdbrandActivity target = this.target;
    // target is set to null below, so a second unbind call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null.
    target.actTitle = null;
    target.rg_paixu = null;
    target.designRecycler = null;
    target.smartrefreshlayput = null;
  }
}
