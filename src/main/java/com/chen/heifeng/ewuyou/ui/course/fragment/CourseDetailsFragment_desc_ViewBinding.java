/*
 * Butter Knife binding for the description fragment. The constructor looks up the text view, the
 * RecyclerView and the SmartRefreshLayout by id in the inflated view and assigns each one to its
 * field. unbind sets all three fields back to null and drops the target reference. A second unbind
 * therefore throws IllegalStateException instead of clearing twice.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CourseDetailsFragment_desc_ViewBinding implements Unbinder {
  private CourseDetailsFragment_desc target;

  @UiThread
  public CourseDetailsFragment_desc_ViewBinding(CourseDetailsFragment_desc target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, fails here rather than
    // leaving a null field for initView to trip over.
    target.tvCourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_course_desc, "field 'tvCourseDesc'", TextView.class);
    target.rvCourseDetails = Utils.findRequiredViewAsType(source, R.id.rv_course_details, "field 'rvCourseDetails'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseDetailsFragment_desc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so an unbind that is already under way cannot run
    // again.
    this.target = null;

    target.tvCourseDesc = null;
    target.rvCourseDetails = null;
    target.mSmartRefresh = null;
  }
}
