/*
 * Binds the two lists and the refresh layout of CourseDetailsFragment_select from an inflated
 * layout. The constructor fails if any id is missing or of the wrong type. unbind nulls the same
 * three fields and throws if it is called twice.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CourseDetailsFragment_select_ViewBinding implements Unbinder {
  private CourseDetailsFragment_select target;

  @UiThread
  public CourseDetailsFragment_select_ViewBinding(CourseDetailsFragment_select target,
      View source) {
    this.target = target;

    target.rvCourseSelect = Utils.findRequiredViewAsType(source, R.id.rv_course_select, "field 'rvCourseSelect'", RecyclerView.class);
    target.rvCourseDetails = Utils.findRequiredViewAsType(source, R.id.rv_course_details, "field 'rvCourseDetails'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseDetailsFragment_select target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCourseSelect = null;
    target.rvCourseDetails = null;
    target.mSmartRefresh = null;
  }
}
