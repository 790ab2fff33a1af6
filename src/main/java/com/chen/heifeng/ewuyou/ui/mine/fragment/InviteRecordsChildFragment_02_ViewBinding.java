/*
 * Connects InviteRecordsChildFragment_02 to the views of its inflated layout. The constructor
 * finds the recycler view, empty-state layout and refresh container by id and stores them in the
 * fragment's fields, and unbind later sets those fields back to null.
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

public final class InviteRecordsChildFragment_02_ViewBinding implements Unbinder {
  private InviteRecordsChildFragment_02 target;

  @UiThread
  public InviteRecordsChildFragment_02_ViewBinding(InviteRecordsChildFragment_02 target,
      View source) {
    this.target = target;

    // The lookup fails if the view is missing or of another type, and the quoted field name
    // appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.lNoData = Utils.findRequiredViewAsType(source, R.id.l_no_data, "field 'lNoData'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InviteRecordsChildFragment_02 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.lNoData = null;
    target.refresh = null;
  }
}
