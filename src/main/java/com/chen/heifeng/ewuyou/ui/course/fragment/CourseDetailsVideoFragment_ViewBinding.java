/*
 * ButterKnife binding that looks up the course player view by its id in the given root view and
 * stores it in the fragment's myJzvdStd field, and clears that field again on unbind.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.chen.heifeng.ewuyou.R;

public final class CourseDetailsVideoFragment_ViewBinding implements Unbinder {
  private CourseDetailsVideoFragment target;

  @UiThread
  public CourseDetailsVideoFragment_ViewBinding(CourseDetailsVideoFragment target, View source) {
    this.target = target;

    // ButterKnife throws here if the layout has no such view or it is not a JzvdStd.
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.player_course, "field 'myJzvdStd'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    CourseDetailsVideoFragment target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myJzvdStd = null;
  }
}
