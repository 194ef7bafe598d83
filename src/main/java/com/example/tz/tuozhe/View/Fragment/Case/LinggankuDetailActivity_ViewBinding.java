/*
 * Binds the views of LinggankuDetailActivity's layout into its fields and sends clicks on five of
 * them to its single onViewClicked method, in the ButterKnife binder pattern. The constructor
 * looks up each id under a root view and casts the view into the target's field. For the clickable
 * views it also keeps a reference, so unbind can later remove their listeners. unbind undoes all
 * of this: it nulls the target's fields and detaches every listener, and a second call throws.
 */
package com.example.tz.tuozhe.View.Fragment.Case;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tz.tuozhe.R;

public class LinggankuDetailActivity_ViewBinding implements Unbinder {
  private LinggankuDetailActivity target;

  /**
   * These view fields exist only so unbind can reach each clickable view and remove its listener;
   * the target's own fields are cleared separately.
   */
  private View linggankuDownView;

  private View linggankuShareView;

  private View linggankuYuanwenlianjieView;

  private View linggankuShoucangView;

  private View linggankuCommentView;

  /**
   * Searches the whole window from its decor view, so the activity must set its content view
   * before this runs, or the required lookups fail.
   */
  public LinggankuDetailActivity_ViewBinding(LinggankuDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LinggankuDetailActivity_ViewBinding(final LinggankuDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error ButterKnife raises when the id is absent or
    // the view has a different type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.lingganku_down, "field 'linggankuDown' and method 'onViewClicked'");
    target.linggankuDown = Utils.castView(view, R.id.lingganku_down, "field 'linggankuDown'", ImageView.class);
    linggankuDownView = view;
    // All five listeners call the same onViewClicked, so the activity tells the buttons apart by
    // the clicked view's id; the debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lingganku_yuanwenlianjie, "field 'linggankuYuanwenlianjie' and method 'onViewClicked'");
    target.linggankuYuanwenlianjie = Utils.castView(view, R.id.lingganku_yuanwenlianjie, "field 'linggankuYuanwenlianjie'", TextView.class);
    linggankuYuanwenlianjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lingganku_share, "field 'linggankuShare' and method 'onViewClicked'");
    target.linggankuShare = Utils.castView(view, R.id.lingganku_share, "field 'linggankuShare'", ImageView.class);
    linggankuShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lingganku_shoucang, "field 'linggankuShoucang' and method 'onViewClicked'");
    target.linggankuShoucang = Utils.castView(view, R.id.lingganku_shoucang, "field 'linggankuShoucang'", ImageView.class);
    linggankuShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lingganku_comment, "field 'linggankuComment' and method 'onViewClicked'");
    target.linggankuComment = Utils.castView(view, R.id.lingganku_comment, "field 'linggankuComment'", ImageView.class);
    linggankuCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two count labels are bound for display only and get no listener.
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
    target.shoucangCount = Utils.findRequiredViewAsType(source, R.id.shoucang_count, "field 'shoucangCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LinggankuDetailActivity target = this.target;
    // A second unbind stops here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.linggankuDown = null;
    target.linggankuYuanwenlianjie = null;
    target.linggankuShare = null;
    target.linggankuShoucang = null;
    target.linggankuComment = null;
    target.commentCount = null;
    target.shoucangCount = null;

    // Removing the listeners matters because each anonymous listener holds the final target, which
    // would otherwise stay reachable from the views.
    linggankuDownView.setOnClickListener(null);
    linggankuDownView = null;
    linggankuYuanwenlianjieView.setOnClickListener(null);
    linggankuYuanwenlianjieView = null;
    linggankuShareView.setOnClickListener(null);
    linggankuShareView = null;
    linggankuShoucangView.setOnClickListener(null);
    linggankuShoucangView = null;
    linggankuCommentView.setOnClickListener(null);
    linggankuCommentView = null;
  }
}
