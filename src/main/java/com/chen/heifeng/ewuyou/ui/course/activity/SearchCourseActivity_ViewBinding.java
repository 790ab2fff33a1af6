/*
 * Binds the search screen's four views into SearchCourseActivity fields and wires the cancel
 * view's click to onViewClicked(). unbind() clears those fields and removes that listener.
 */
package com.chen.heifeng.ewuyou.ui.course.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchCourseActivity_ViewBinding implements Unbinder {
  private SearchCourseActivity target;

  /**
   * The only reference kept to the cancel view, which has no field on the activity, so unbind()
   * can detach its listener.
   */
  private View tvCancelView;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public SearchCourseActivity_ViewBinding(SearchCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCourseActivity_ViewBinding(final SearchCourseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view is not of the given
    // class.
    target.etInputSearchKey = Utils.findRequiredViewAsType(source, R.id.et_input_search_key, "field 'etInputSearchKey'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.lNoData = Utils.findRequiredViewAsType(source, R.id.l_no_data, "field 'lNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchCourseActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputSearchKey = null;
    target.recyclerView = null;
    target.refresh = null;
    target.lNoData = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
