/*
 * Binds the five view fields of CourseDetailsFragment_h5 from an inflated layout and clears them
 * again. The constructor looks up each id in the source view and fails if a view is missing or of
 * the wrong type. unbind nulls the same fields and may run only once per binding.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CourseDetailsFragment_h5_ViewBinding implements Unbinder {
  private CourseDetailsFragment_h5 target;

  @UiThread
  public CourseDetailsFragment_h5_ViewBinding(CourseDetailsFragment_h5 target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the lookup fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_course_h5, "field 'webView'", WebView.class);
    target.rvCourseDetails = Utils.findRequiredViewAsType(source, R.id.rv_course_details, "field 'rvCourseDetails'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.rlCourseH5Ads = Utils.findRequiredViewAsType(source, R.id.rl_course_h5_ads, "field 'rlCourseH5Ads'", RelativeLayout.class);
    target.mIvAdsPic = Utils.findRequiredViewAsType(source, R.id.iv_ads_pic, "field 'mIvAdsPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseDetailsFragment_h5 target = this.target;
    // A second unbind throws instead of passing silently, because the first one already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.rvCourseDetails = null;
    target.mSmartRefresh = null;
    target.rlCourseH5Ads = null;
    target.mIvAdsPic = null;
  }
}
