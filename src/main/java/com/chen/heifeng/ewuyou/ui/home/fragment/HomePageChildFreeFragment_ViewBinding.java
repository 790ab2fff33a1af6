/*
 * Connects HomePageChildFreeFragment's list, refresh layout and two sort labels to views inside a
 * root view, and can undo this. The constructor finds each required view by id and casts it to its
 * field type. The two sort labels also get debouncing click listeners that call
 * target.onViewClicked. unbind nulls those fields and listeners, and a second call throws.
 */
package com.chen.heifeng.ewuyou.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomePageChildFreeFragment_ViewBinding implements Unbinder {
  private HomePageChildFreeFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been nulled.
   */
  private View tvSortTimeView;

  private View tvSortHeatView;

  @UiThread
  public HomePageChildFreeFragment_ViewBinding(final HomePageChildFreeFragment target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of the wrong type, fails here with an exception naming
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_time, "field 'tvSortTime' and method 'onViewClicked'");
    target.tvSortTime = Utils.castView(view, R.id.tv_sort_time, "field 'tvSortTime'", TextView.class);
    tvSortTimeView = view;
    // Repeat taps that come in quick succession are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_heat, "field 'tvSortHeat' and method 'onViewClicked'");
    target.tvSortHeat = Utils.castView(view, R.id.tv_sort_heat, "field 'tvSortHeat'", TextView.class);
    tvSortHeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageChildFreeFragment target = this.target;
    // target doubles as the already-unbound flag, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.tvSortTime = null;
    target.tvSortHeat = null;

    // Removing the listeners drops the anonymous objects that reference the fragment.
    tvSortTimeView.setOnClickListener(null);
    tvSortTimeView = null;
    tvSortHeatView.setOnClickListener(null);
    tvSortHeatView = null;
  }
}
