/*
 * Binds VipActivity's view fields to the views in its layout and sends clicks on the three payment
 * icons and the open button to the activity's onViewClicked, then undoes all of it in unbind. The
 * constructor looks up each view by id under a root view and assigns it to the matching activity
 * field. Utils fails at once when a required view is missing or has the wrong type. The four
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after clearing the activity's references. unbind works only once per instance.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.widget.XCollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VipActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a second
   * unbind is detected.
   */
  private VipActivity target;

  /**
   * This and the next three fields are held only so unbind can remove the click listener from each
   * clickable view.
   */
  private View ivPayWechatView;

  private View ivPayAliView;

  private View ivPayCobbleView;

  private View tvOpenNowView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's view hierarchy. If its content view is not set yet, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent under source or the view is not of
    // the given class. The quoted text only names the field in that error message.
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'mToolbar'", Toolbar.class);
    target.civUserHead = Utils.findRequiredViewAsType(source, R.id.civ_user_head, "field 'civUserHead'", CircleImageView.class);
    View view;
    // Clickable views are first fetched untyped, so the same View can receive both the cast field
    // value and the listener. The description names the method as well, for the error text.
    view = Utils.findRequiredView(source, R.id.iv_pay_wechat, "field 'ivPayWechat' and method 'onViewClicked'");
    target.ivPayWechat = Utils.castView(view, R.id.iv_pay_wechat, "field 'ivPayWechat'", ImageView.class);
    ivPayWechatView = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so the activity can tell them apart
        // only by the view passed in.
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
    target.tvVipCobble = Utils.findRequiredViewAsType(source, R.id.tv_vip_cobble, "field 'tvVipCobble'", TextView.class);
    target.tvVipUsefulTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_useful_time, "field 'tvVipUsefulTime'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    // Both WebViews are only assigned here, like every other field; nothing is loaded into them at
    // bind time.
    target.mWvVipProfit = Utils.findRequiredViewAsType(source, R.id.wv_vip_profit, "field 'mWvVipProfit'", WebView.class);
    target.tvHeadNickname = Utils.findRequiredViewAsType(source, R.id.tv_head_nickname, "field 'tvHeadNickname'", TextView.class);
    target.tvHeadEndData = Utils.findRequiredViewAsType(source, R.id.tv_head_end_data, "field 'tvHeadEndData'", TextView.class);
    target.tvHeadCobble = Utils.findRequiredViewAsType(source, R.id.tv_head_cobble, "field 'tvHeadCobble'", TextView.class);
    target.mWvMorePower = Utils.findRequiredViewAsType(source, R.id.wv_more_power, "field 'mWvMorePower'", WebView.class);
    target.mTvUserCobble = Utils.findRequiredViewAsType(source, R.id.tv_user_cobble, "field 'mTvUserCobble'", TextView.class);
    // The open button is bound the same way as the pay icons: a field plus a debounced click sent
    // to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_open_now, "field 'mTvOpenNow' and method 'onViewClicked'");
    target.mTvOpenNow = Utils.castView(view, R.id.tv_open_now, "field 'mTvOpenNow'", TextView.class);
    tvOpenNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second call fails here, because the first one clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so any later read of them
    // yields null.
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.civUserHead = null;
    target.ivPayWechat = null;
    target.ivPayAli = null;
    target.ivPayCobble = null;
    target.tvVipCobble = null;
    target.tvVipUsefulTime = null;
    target.tvVipPrice = null;
    target.mWvVipProfit = null;
    target.tvHeadNickname = null;
    target.tvHeadEndData = null;
    target.tvHeadCobble = null;
    target.mWvMorePower = null;
    target.mTvUserCobble = null;
    target.mTvOpenNow = null;

    // Each anonymous listener captured the activity, so the listeners are removed from the stored
    // views before those references are cleared too.
    ivPayWechatView.setOnClickListener(null);
    ivPayWechatView = null;
    ivPayAliView.setOnClickListener(null);
    ivPayAliView = null;
    ivPayCobbleView.setOnClickListener(null);
    ivPayCobbleView = null;
    tvOpenNowView.setOnClickListener(null);
    tvOpenNowView = null;
  }
}
