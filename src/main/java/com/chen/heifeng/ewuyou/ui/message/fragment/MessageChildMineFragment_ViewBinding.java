/*
 * Links the mine-message fragment's three view fields to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.chen.heifeng.ewuyou.ui.message.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MessageChildMineFragment_ViewBinding implements Unbinder {
  private MessageChildMineFragment target;

  @UiThread
  public MessageChildMineFragment_ViewBinding(MessageChildMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // lacking any of these three views fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.lNoData = Utils.findRequiredViewAsType(source, R.id.l_no_data, "field 'lNoData'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageChildMineFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.lNoData = null;
    target.refresh = null;
  }
}
