/*
 * Looks up the tab strip and the pager in the activity's view tree and stores them in its fields,
 * and unbind clears them again.
 */
package com.chen.heifeng.ewuyou.ui.course.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class AllCourseActivity_ViewBinding implements Unbinder {
  private AllCourseActivity target;

  @UiThread
  public AllCourseActivity_ViewBinding(AllCourseActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCourseActivity_ViewBinding(AllCourseActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, and the quoted text names the field
    // in that error.
    target.stlHomeOne = Utils.findRequiredViewAsType(source, R.id.stl_home_one, "field 'stlHomeOne'", SlidingTabLayout.class);
    target.vpAllCourse = Utils.findRequiredViewAsType(source, R.id.vp_all_course, "field 'vpAllCourse'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AllCourseActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlHomeOne = null;
    target.vpAllCourse = null;
  }
}
