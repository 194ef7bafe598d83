/*
 * Sets the eight @BindView fields of SearchShopActivity from a view tree and routes clicks on the
 * search box and the clear-history text to onViewClicked. The two clickable views are kept in
 * fields so unbind can detach their listeners after it nulls the activity's fields. The
 * one-argument constructor uses the window's decor view as the source. Every id is required; a
 * missing or mistyped view makes binding fail.
 */
package com.example.tz.tuozhe.shop.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchShopActivity_ViewBinding implements Unbinder {
  private SearchShopActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View searchView;
  private View textCleanHistroyView;

  @UiThread
  public SearchShopActivity_ViewBinding(SearchShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopActivity_ViewBinding(final SearchShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used separately because the same view is needed both for
    // the field and for attaching a listener.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", EditText.class);
    searchView = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.retSearchHot = Utils.findRequiredViewAsType(source, R.id.ret_search_hot, "field 'retSearchHot'", RecyclerView.class);
    target.retSearchHistroy = Utils.findRequiredViewAsType(source, R.id.ret_search_histroy, "field 'retSearchHistroy'", RecyclerView.class);
    // Same pattern as the search box: the field is bound and a click goes to the same
    // onViewClicked, which tells the two views apart by id.
    view = Utils.findRequiredView(source, R.id.text_clean_histroy, "field 'textCleanHistroy' and method 'onViewClicked'");
    target.textCleanHistroy = Utils.castView(view, R.id.text_clean_histroy, "field 'textCleanHistroy'", TextView.class);
    textCleanHistroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutHistroy = Utils.findRequiredViewAsType(source, R.id.layout_histroy, "field 'layoutHistroy'", LinearLayout.class);
    target.srcollview = Utils.findRequiredViewAsType(source, R.id.srcollview, "field 'srcollview'", NestedScrollView.class);
    target.retSearchGoods = Utils.findRequiredViewAsType(source, R.id.ret_search_goods, "field 'retSearchGoods'", RecyclerView.class);
    target.toload = Utils.findRequiredViewAsType(source, R.id.toload, "field 'toload'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchShopActivity target = this.target;
    // target is cleared below, so calling unbind twice ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.retSearchHot = null;
    target.retSearchHistroy = null;
    target.textCleanHistroy = null;
    target.layoutHistroy = null;
    target.srcollview = null;
    target.retSearchGoods = null;
    target.toload = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    searchView.setOnClickListener(null);
    searchView = null;
    textCleanHistroyView.setOnClickListener(null);
    textCleanHistroyView = null;
  }
}
