/*
 * Connects SecurePayForBuyCourseActivity's annotated fields to views in its layout. Clicks on the
 * three payment icons and the confirm button all go to the one onViewClicked method, which gets
 * the clicked view and switches on its id. The binding keeps its own reference to each clickable
 * view, because the confirm button has no field in the activity. unbind nulls the activity's
 * fields and then uses these references to detach the listeners.
 */
package com.chen.heifeng.ewuyou.ui.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public final class SecurePayForBuyCourseActivity_ViewBinding implements Unbinder {
  private SecurePayForBuyCourseActivity target;

  /**
   * Held apart from the activity field, so unbind can still reach the view after that field is
   * nulled.
   */
  private View ivPayWechatView;

  private View ivPayAliView;

  private View ivPayCobbleView;

  private View surePayView;

  @UiThread
  public SecurePayForBuyCourseActivity_ViewBinding(SecurePayForBuyCourseActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurePayForBuyCourseActivity_ViewBinding(final SecurePayForBuyCourseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvIllustration = Utils.findRequiredViewAsType(source, R.id.tv_illustration, "field 'tvIllustration'", TextView.class);
    // Each payment icon is both a field and a click target, so it is looked up once, cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_pay_wechat, "field 'ivPayWechat' and method 'onViewClicked'");
    target.ivPayWechat = Utils.castView(view, R.id.iv_pay_wechat, "field 'ivPayWechat'", ImageView.class);
    ivPayWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked switches on its id to pick the branch.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_ali, "field 'ivPayAli' and method 'onViewClicked'");
    target.ivPayAli = Utils.castView(view, R.id.iv_pay_ali, "field 'ivPayAli'", ImageView.class);
    ivPayAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_cobble, "field 'ivPayCobble' and method 'onViewClicked'");
    target.ivPayCobble = Utils.castView(view, R.id.iv_pay_cobble, "field 'ivPayCobble'", ImageView.class);
    ivPayCobbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvUserCobble = Utils.findRequiredViewAsType(source, R.id.tv_user_cobble, "field 'mTvUserCobble'", TextView.class);
    target.mTvCourseCobble = Utils.findRequiredViewAsType(source, R.id.tv_course_cobble, "field 'mTvCourseCobble'", TextView.class);
    // The confirm button is only a click target, so it gets no activity field and is kept only in
    // surePayView.
    view = Utils.findRequiredView(source, R.id.tv_sure_pay, "method 'onViewClicked'");
    surePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecurePayForBuyCourseActivity target = this.target;
    // A second unbind throws; the first releases the activity and every bound view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoursePic = null;
    target.tvIllustration = null;
    target.ivPayWechat = null;
    target.ivPayAli = null;
    target.ivPayCobble = null;
    target.mTvPrice = null;
    target.mTvTitle = null;
    target.mTvUserCobble = null;
    target.mTvCourseCobble = null;

    // Listeners are cleared through the saved views because each anonymous listener holds a
    // reference to the activity.
    ivPayWechatView.setOnClickListener(null);
    ivPayWechatView = null;
    ivPayAliView.setOnClickListener(null);
    ivPayAliView = null;
    ivPayCobbleView.setOnClickListener(null);
    ivPayCobbleView = null;
    surePayView.setOnClickListener(null);
    surePayView = null;
  }
}
