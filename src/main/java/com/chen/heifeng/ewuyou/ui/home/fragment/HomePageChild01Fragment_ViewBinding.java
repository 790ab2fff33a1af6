/*
 * Connects HomePageChild01Fragment's annotated fields and click handler to the views inside a
 * given root view, and can undo this. The constructor looks up each required view by id, casts it
 * to the field's type, and routes eight clickable views to target.onViewClicked through debouncing
 * listeners. It keeps those eight views so unbind can detach their listeners. unbind nulls the
 * fragment's view fields and the listeners and may be called only once.
 */
package com.chen.heifeng.ewuyou.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.widget.HomeFloatPlayer;
import com.youth.banner.Banner;

public class HomePageChild01Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which makes a second unbind call fail.
   */
  private HomePageChild01Fragment target;

  /**
   * Each clickable view is kept here because six of them have no field on the fragment, and unbind
   * still needs them to remove their listeners.
   */
  private View lNewCourseThisWeekView;

  private View mIvMiddleBannerView;

  private View ivGotoAllCourseView;

  private View ivRechangeRecommendView;

  private View rGroupView;

  private View rAllCourseView;

  private View rFreeClassesView;

  private View rOfflineActivitiesView;

  @UiThread
  public HomePageChild01Fragment_ViewBinding(final HomePageChild01Fragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails with an exception that names the field, so
    // layout and field declarations have to match.
    target.bannerHomeRecommend = Utils.findRequiredViewAsType(source, R.id.banner_home_recommend, "field 'bannerHomeRecommend'", Banner.class);
    target.rvFreeCourse = Utils.findRequiredViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
    target.rvRecommendForYou = Utils.findRequiredViewAsType(source, R.id.rv_recommend_for_you, "field 'rvRecommendForYou'", RecyclerView.class);
    target.ivNewCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_new_course_pic, "field 'ivNewCoursePic'", ImageView.class);
    target.tvNewCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_course_title, "field 'tvNewCourseTitle'", TextView.class);
    target.tvNewCourseContent = Utils.findRequiredViewAsType(source, R.id.tv_new_course_content, "field 'tvNewCourseContent'", TextView.class);
    target.tvNewCourseNumber = Utils.findRequiredViewAsType(source, R.id.tv_new_course_number, "field 'tvNewCourseNumber'", TextView.class);
    target.tvNewCourseDate = Utils.findRequiredViewAsType(source, R.id.tv_new_course_date, "field 'tvNewCourseDate'", TextView.class);
    // Here one view serves as both a field and a click source, so it is found once, then cast for
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.l_new_course_this_week, "field 'lNewCourseThisWeek' and method 'onViewClicked'");
    target.lNewCourseThisWeek = Utils.castView(view, R.id.l_new_course_this_week, "field 'lNewCourseThisWeek'", LinearLayout.class);
    lNewCourseThisWeekView = view;
    // ButterKnife's debouncing listener ignores repeat taps that come in quick succession before
    // passing the tap on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMiddleBanner, "field 'mIvMiddleBanner' and method 'onViewClicked'");
    target.mIvMiddleBanner = Utils.castView(view, R.id.ivMiddleBanner, "field 'mIvMiddleBanner'", ImageView.class);
    mIvMiddleBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeFloatPlayer = Utils.findRequiredViewAsType(source, R.id.home_float_player, "field 'homeFloatPlayer'", HomeFloatPlayer.class);
    // This view is looked up only to attach a click listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_goto_all_course, "method 'onViewClicked'");
    ivGotoAllCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rechange_recommend, "method 'onViewClicked'");
    ivRechangeRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_group, "method 'onViewClicked'");
    rGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_all_course, "method 'onViewClicked'");
    rAllCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_free_classes, "method 'onViewClicked'");
    rFreeClassesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_offline_activities, "method 'onViewClicked'");
    rOfflineActivitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageChild01Fragment target = this.target;
    // Fails fast on a second call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so even if a later step throws, a repeated
    // call is still rejected.
    this.target = null;

    target.bannerHomeRecommend = null;
    target.rvFreeCourse = null;
    target.rvRecommendForYou = null;
    target.ivNewCoursePic = null;
    target.tvNewCourseTitle = null;
    target.tvNewCourseContent = null;
    target.tvNewCourseNumber = null;
    target.tvNewCourseDate = null;
    target.lNewCourseThisWeek = null;
    target.mIvMiddleBanner = null;
    target.homeFloatPlayer = null;

    // Detaching each listener drops the anonymous listener objects, which hold a reference to the
    // fragment.
    lNewCourseThisWeekView.setOnClickListener(null);
    lNewCourseThisWeekView = null;
    mIvMiddleBannerView.setOnClickListener(null);
    mIvMiddleBannerView = null;
    ivGotoAllCourseView.setOnClickListener(null);
    ivGotoAllCourseView = null;
    ivRechangeRecommendView.setOnClickListener(null);
    ivRechangeRecommendView = null;
    rGroupView.setOnClickListener(null);
    rGroupView = null;
    rAllCourseView.setOnClickListener(null);
    rAllCourseView = null;
    rFreeClassesView.setOnClickListener(null);
    rFreeClassesView = null;
    rOfflineActivitiesView.setOnClickListener(null);
    rOfflineActivitiesView = null;
  }
}
