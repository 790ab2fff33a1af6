/*
 * Binds HomePageFragment's views by id from its inflated layout and routes clicks on them, then
 * reverses the bindings in unbind. The constructor fills five fields: tab strip, pager, refresh
 * layout and the two dotted icons. A missing id or wrong view type fails with a message naming the
 * field. Four views send clicks to onViewClicked: download, message, search and footprint. The
 * search and footprint views get no field on the fragment and are kept here only so their
 * listeners can be removed later.
 */
package com.chen.heifeng.ewuyou.ui.home.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.widget.PointImageView;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * These four references exist only so that unbind can remove each click listener it set.
   */
  private View ivHomeDownloadView;

  private View pivHomeMessageView;

  private View tvSearchCourseView;

  private View ivHomeFootprintView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.stlHomeOne = Utils.findRequiredViewAsType(source, R.id.stl_home_one, "field 'stlHomeOne'", SlidingTabLayout.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_home_download, "field 'mIvHomeDownload' and method 'onViewClicked'");
    target.mIvHomeDownload = Utils.castView(view, R.id.iv_home_download, "field 'mIvHomeDownload'", PointImageView.class);
    ivHomeDownloadView = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap does not open the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout needs no click handler, so it is looked up and cast in a single step.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.piv_home_message, "field 'mPicHomeMessage' and method 'onViewClicked'");
    target.mPicHomeMessage = Utils.castView(view, R.id.piv_home_message, "field 'mPicHomeMessage'", PointImageView.class);
    pivHomeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Search is bound only for its click, so the lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_search_course, "method 'onViewClicked'");
    tvSearchCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_footprint, "method 'onViewClicked'");
    ivHomeFootprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a layout that has been torn
    // down.
    target.stlHomeOne = null;
    target.vpHome = null;
    target.mIvHomeDownload = null;
    target.refreshLayout = null;
    target.mPicHomeMessage = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener.
    ivHomeDownloadView.setOnClickListener(null);
    ivHomeDownloadView = null;
    pivHomeMessageView.setOnClickListener(null);
    pivHomeMessageView = null;
    tvSearchCourseView.setOnClickListener(null);
    tvSearchCourseView = null;
    ivHomeFootprintView.setOnClickListener(null);
    ivHomeFootprintView = null;
  }
}
