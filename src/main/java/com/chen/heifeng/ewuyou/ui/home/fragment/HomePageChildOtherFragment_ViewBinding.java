/*
 * Binds HomePageChildOtherFragment's views by id from its inflated layout and routes clicks on
 * them, then undoes all of it in unbind. The constructor fills the recycler view, refresh layout
 * and two sort label fields. Any missing id or wrong view type makes the lookup fail with a
 * message naming the field. Clicks on both sort labels go to onViewClicked. Those two views are
 * also kept here so that unbind can remove their listeners later.
 */
package com.chen.heifeng.ewuyou.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomePageChildOtherFragment_ViewBinding implements Unbinder {
  private HomePageChildOtherFragment target;

  /**
   * Held only so that unbind can clear this view's click listener.
   */
  private View tvSortTimeView;

  private View tvSortHeatView;

  @UiThread
  public HomePageChildOtherFragment_ViewBinding(final HomePageChildOtherFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_time, "field 'tvSortTime' and method 'onViewClicked'");
    target.tvSortTime = Utils.castView(view, R.id.tv_sort_time, "field 'tvSortTime'", TextView.class);
    tvSortTimeView = view;
    // The debouncing listener filters out rapid repeated taps before it calls onViewClicked, so
    // one burst of taps does not trigger several sort requests.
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
  @CallSuper
  public void unbind() {
    HomePageChildOtherFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.tvSortTime = null;
    target.tvSortHeat = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer keep it
    // reachable.
    tvSortTimeView.setOnClickListener(null);
    tvSortTimeView = null;
    tvSortHeatView.setOnClickListener(null);
    tvSortHeatView = null;
  }
}
