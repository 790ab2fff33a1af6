/*
 * Binds the views of the course details screen into fields of a CourseDetailsActivity and routes
 * clicks from twelve views to its single onViewClicked(View) handler. The constructor looks up
 * each view by id under a source view. It assigns the typed ones to the activity's fields,
 * attaches a debouncing click listener to the clickable ones and keeps each clickable view in a
 * private field of its own. unbind() reverses this: it clears the activity's fields, removes every
 * listener and drops the stored views. Build it on the UI thread once the views exist, and unbind
 * at most once.
 */
package com.chen.heifeng.ewuyou.ui.course.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.widget.ScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public final class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, which is how a second unbind() is
   * detected.
   */
  private CourseDetailsActivity target;

  /**
   * Each private View below holds one clickable view so unbind() can remove its listener. Five of
   * them (iv_back, iv_footprint, iv_share, tv_open_vip, l_middle_comment) have no field on the
   * activity, so these slots are the only references kept to them.
   */
  private View tvBuyCourseView;

  private View tvCourseSelectView;

  private View lCourseDescView;

  private View lCourseH5View;

  private View tvGiveNowView;

  private View lMiddleGoodView;

  private View lMiddleCollectView;

  private View ivBackView;

  private View ivFootprintView;

  private View ivShareView;

  private View tvOpenVipView;

  private View lMiddleCommentView;

  /**
   * Uses the window's decor view as the search root, so any id in the whole window can be found.
   * It must be called after the content view is set, or the required lookups fail.
   */
  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view; every lookup below searches only beneath source.
   */
  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view in turn: it is found, cast into the activity's field
    // where there is one, stored in its private slot, then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type. A layout change therefore fails here at bind time
    // rather than as a null later.
    target.stlCourseDetails = Utils.findRequiredViewAsType(source, R.id.stl_course_details, "field 'stlCourseDetails'", SlidingTabLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so the error message says which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.tv_buy_course, "field 'tvBuyCourse' and method 'onViewClicked'");
    target.tvBuyCourse = Utils.castView(view, R.id.tv_buy_course, "field 'tvBuyCourse'", TextView.class);
    tvBuyCourseView = view;
    // Every listener calls the same onViewClicked(View) with the clicked view, so the activity
    // must tell the twelve sources apart by view id. DebouncingOnClickListener shares its debounce
    // state across all such listeners, so a second click on any debounced view is dropped until
    // the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mTvCourseAuthor = Utils.findRequiredViewAsType(source, R.id.tv_course_author, "field 'mTvCourseAuthor'", TextView.class);
    // mVpPlayer is bound as ScrollViewPager while vpMoreDetails is a plain ViewPager. The class
    // passed must match the view in the layout, or binding throws.
    target.mVpPlayer = Utils.findRequiredViewAsType(source, R.id.vp_player, "field 'mVpPlayer'", ScrollViewPager.class);
    target.vpMoreDetails = Utils.findRequiredViewAsType(source, R.id.vp_more_details, "field 'vpMoreDetails'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_course_select, "field 'tvCourseSelect' and method 'onViewClicked'");
    target.tvCourseSelect = Utils.castView(view, R.id.tv_course_select, "field 'tvCourseSelect'", TextView.class);
    tvCourseSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_course_desc, "field 'tvCourseDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.l_course_desc, "field 'lCourseDesc' and method 'onViewClicked'");
    target.lCourseDesc = Utils.castView(view, R.id.l_course_desc, "field 'lCourseDesc'", LinearLayout.class);
    lCourseDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourseH5 = Utils.findRequiredViewAsType(source, R.id.tv_course_h5, "field 'tvCourseH5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.l_course_h5, "field 'lCourseH5' and method 'onViewClicked'");
    target.lCourseH5 = Utils.castView(view, R.id.l_course_h5, "field 'lCourseH5'", LinearLayout.class);
    lCourseH5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTopTxt = Utils.findRequiredViewAsType(source, R.id.tv_top_txt, "field 'mTvTopTxt'", TextView.class);
    // The id tv_give_now maps to the field mTvGiveNow and to the slot tvGiveNowView, so renames
    // have to be traced by id, not by field name.
    view = Utils.findRequiredView(source, R.id.tv_give_now, "field 'mTvGiveNow' and method 'onViewClicked'");
    target.mTvGiveNow = Utils.castView(view, R.id.tv_give_now, "field 'mTvGiveNow'", TextView.class);
    tvGiveNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoursePlayNum = Utils.findRequiredViewAsType(source, R.id.tv_course_play_num, "field 'tvCoursePlayNum'", TextView.class);
    target.tvCourseDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_course_download_num, "field 'tvCourseDownloadNum'", TextView.class);
    target.tvCourseGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_course_goods_count, "field 'tvCourseGoodsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.l_middle_good, "field 'lMiddleGood' and method 'onViewClicked'");
    target.lMiddleGood = Utils.castView(view, R.id.l_middle_good, "field 'lMiddleGood'", LinearLayout.class);
    lMiddleGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourseCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_course_collect_count, "field 'tvCourseCollectCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.l_middle_collect, "field 'lMiddleCollect' and method 'onViewClicked'");
    target.lMiddleCollect = Utils.castView(view, R.id.l_middle_collect, "field 'lMiddleCollect'", LinearLayout.class);
    lMiddleCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourseCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_course_comment_count, "field 'tvCourseCommentCount'", TextView.class);
    // From here on the views are bound for clicks only. The activity has no field for them, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_footprint, "method 'onViewClicked'");
    ivFootprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'onViewClicked'");
    tvOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_middle_comment, "method 'onViewClicked'");
    lMiddleCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Detaches the activity from its views and listeners so neither keeps the other reachable
   * through this binding.
   */
  @Override
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // target is read into a local and the field is nulled first, so a second call throws
    // IllegalStateException instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twenty-one fields assigned in the constructor are cleared here; the five click-only
    // views never had activity fields.
    target.stlCourseDetails = null;
    target.tvTitle = null;
    target.tvBuyCourse = null;
    target.mTvCourseName = null;
    target.mTvCourseAuthor = null;
    target.mVpPlayer = null;
    target.vpMoreDetails = null;
    target.tvCourseSelect = null;
    target.tvCourseDesc = null;
    target.lCourseDesc = null;
    target.tvCourseH5 = null;
    target.lCourseH5 = null;
    target.mTvTopTxt = null;
    target.mTvGiveNow = null;
    target.tvCoursePlayNum = null;
    target.tvCourseDownloadNum = null;
    target.tvCourseGoodsCount = null;
    target.lMiddleGood = null;
    target.tvCourseCollectCount = null;
    target.lMiddleCollect = null;
    target.tvCourseCommentCount = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the binding no longer calls back into it.
    tvBuyCourseView.setOnClickListener(null);
    tvBuyCourseView = null;
    tvCourseSelectView.setOnClickListener(null);
    tvCourseSelectView = null;
    lCourseDescView.setOnClickListener(null);
    lCourseDescView = null;
    lCourseH5View.setOnClickListener(null);
    lCourseH5View = null;
    tvGiveNowView.setOnClickListener(null);
    tvGiveNowView = null;
    lMiddleGoodView.setOnClickListener(null);
    lMiddleGoodView = null;
    lMiddleCollectView.setOnClickListener(null);
    lMiddleCollectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFootprintView.setOnClickListener(null);
    ivFootprintView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvOpenVipView.setOnClickListener(null);
    tvOpenVipView = null;
    lMiddleCommentView.setOnClickListener(null);
    lMiddleCommentView = null;
  }
}
