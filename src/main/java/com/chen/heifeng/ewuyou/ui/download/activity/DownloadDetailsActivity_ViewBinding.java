/*
 * Connects the activity's annotated view fields to views looked up by id under a root view, and
 * hooks tv_open_vip up to onViewClicked. The one-argument constructor uses the window's decor view
 * as that root, so the content view must already be set. Each required lookup throws if the id is
 * missing or the view has another type. The quoted description names the field or method in that
 * error. unbind clears everything again and may run only once.
 */
package com.chen.heifeng.ewuyou.ui.download.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public final class DownloadDetailsActivity_ViewBinding implements Unbinder {
  private DownloadDetailsActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View tvOpenVip;

  @UiThread
  public DownloadDetailsActivity_ViewBinding(DownloadDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadDetailsActivity_ViewBinding(final DownloadDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'tvTaskCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.lTaskList = Utils.findRequiredViewAsType(source, R.id.l_task_list, "field 'lTaskList'", LinearLayout.class);
    target.mIvCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'mIvCourseCover'", ImageView.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    target.mLVipTips = Utils.findRequiredViewAsType(source, R.id.l_vip_tips, "field 'mLVipTips'", LinearLayout.class);
    target.mTvVipTops = Utils.findRequiredViewAsType(source, R.id.tv_vip_tips, "field 'mTvVipTops'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'onViewClicked'");
    tvOpenVip = view;
    // The debouncing listener drops further clicks that arrive before the last accepted one has
    // been handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadDetailsActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskCount = null;
    target.recyclerView = null;
    target.lTaskList = null;
    target.mIvCourseCover = null;
    target.mTvCourseTitle = null;
    target.mLVipTips = null;
    target.mTvVipTops = null;

    // Clearing the listener stops the view from keeping the activity reachable through the
    // anonymous listener.
    tvOpenVip.setOnClickListener(null);
    tvOpenVip = null;
  }
}
