/*
 * Binds the list, the refresh layout and the empty-state panel into WatchFootprintActivity fields.
 * No click handlers are wired, so unbind() only clears those three fields.
 */
package com.chen.heifeng.ewuyou.ui.course.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WatchFootprintActivity_ViewBinding implements Unbinder {
  private WatchFootprintActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  @UiThread
  public WatchFootprintActivity_ViewBinding(WatchFootprintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchFootprintActivity_ViewBinding(WatchFootprintActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw IllegalStateException
    // naming the quoted field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.lNodata = Utils.findRequiredViewAsType(source, R.id.l_no_data, "field 'lNodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WatchFootprintActivity target = this.target;
    // Nulling target before the fields makes any repeat unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.lNodata = null;
  }
}
