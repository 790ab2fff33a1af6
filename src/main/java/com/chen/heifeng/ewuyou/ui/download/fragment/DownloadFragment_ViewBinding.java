/*
 * ButterKnife binding for DownloadFragment: the constructor finds the list and the empty-state
 * layout by id and assigns them to the fragment's fields. unbind clears those fields and drops the
 * target reference, so a second call throws instead of running twice.
 */
package com.chen.heifeng.ewuyou.ui.download.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public final class DownloadFragment_ViewBinding implements Unbinder {
  private DownloadFragment target;

  @UiThread
  public DownloadFragment_ViewBinding(DownloadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.lNoData = Utils.findRequiredViewAsType(source, R.id.l_no_data, "field 'lNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DownloadFragment target = this.target;
    // A null target means unbind already ran, so calling it again fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.lNoData = null;
  }
}
