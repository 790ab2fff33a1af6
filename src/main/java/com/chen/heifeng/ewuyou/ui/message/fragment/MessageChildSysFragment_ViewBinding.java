/*
 * Binds the system-message fragment's list, empty-state layout and refresh container to views
 * found by id under the given root, and unbinding sets all three back to null.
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

public final class MessageChildSysFragment_ViewBinding implements Unbinder {
  private MessageChildSysFragment target;

  @UiThread
  public MessageChildSysFragment_ViewBinding(MessageChildSysFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has the wrong type, so a layout without
    // any of these views fails at binding time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.lNoData = Utils.findRequiredViewAsType(source, R.id.l_no_data, "field 'lNoData'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageChildSysFragment target = this.target;
    // Since the first unbind clears target, a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.lNoData = null;
    target.refresh = null;
  }
}
