/*
 * Butter Knife binding for AllCourseChildFragment. The constructor finds the list, the refresh
 * layout and both sort labels in the inflated view, assigns them to the fragment, and routes
 * clicks on either label to onViewClicked. unbind reverses this once: it clears the fragment's
 * fields and then removes the click listeners.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AllCourseChildFragment_ViewBinding implements Unbinder {
  private AllCourseChildFragment target;

  /**
   * The label views are kept here as well because unbind nulls the fragment's fields before it
   * removes the listeners.
   */
  private View tvSortTimeView;

  private View tvSortHeatView;

  @UiThread
  public AllCourseChildFragment_ViewBinding(final AllCourseChildFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails here, and the quoted text names the field
    // in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_time, "field 'tvSortTime' and method 'onViewClicked'");
    target.tvSortTime = Utils.castView(view, R.id.tv_sort_time, "field 'tvSortTime'", TextView.class);
    tvSortTimeView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap on a label calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_heat, "field 'tvSortHeat' and method 'onViewClicked'");
    target.tvSortHeat = Utils.castView(view, R.id.tv_sort_heat, "field 'tvSortHeat'", TextView.class);
    tvSortHeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AllCourseChildFragment target = this.target;
    // Because target is set to null just below, a second unbind call always ends in this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.tvSortTime = null;
    target.tvSortHeat = null;

    tvSortTimeView.setOnClickListener(null);
    tvSortTimeView = null;
    tvSortHeatView.setOnClickListener(null);
    tvSortHeatView = null;
  }
}
