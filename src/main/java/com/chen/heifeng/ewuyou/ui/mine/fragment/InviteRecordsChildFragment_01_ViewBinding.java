/*
 * Binds the three views of InviteRecordsChildFragment_01's layout into its fields and clears them
 * again. The constructor looks up each view by id in the given root view and assigns it. unbind
 * nulls the same fields and drops the target, so it can run only once per binding.
 */
package com.chen.heifeng.ewuyou.ui.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class InviteRecordsChildFragment_01_ViewBinding implements Unbinder {
  private InviteRecordsChildFragment_01 target;

  @UiThread
  public InviteRecordsChildFragment_01_ViewBinding(InviteRecordsChildFragment_01 target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.lNoData = Utils.findRequiredViewAsType(source, R.id.l_no_data, "field 'lNoData'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    InviteRecordsChildFragment_01 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.lNoData = null;
    target.refresh = null;
  }
}
