/*
 * Links VipPayResultActivity's two text fields and its progress link to views found under a root
 * view, and undoes those links on unbind. The one-argument constructor uses the activity window's
 * decor view as the root. Each lookup is required, so a layout that lacks any of the three ids
 * fails when binding.
 */
package com.chen.heifeng.ewuyou.ui.pay.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public final class VipPayResultActivity_ViewBinding implements Unbinder {
  private VipPayResultActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view that received it.
   */
  private View view7f0802df;

  @UiThread
  public VipPayResultActivity_ViewBinding(VipPayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPayResultActivity_ViewBinding(final VipPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    target.tvSubscription = Utils.findRequiredViewAsType(source, R.id.tv_subscription, "field 'tvSubscription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_progress, "method 'onViewClicked'");
    view7f0802df = view;
    // Clicks on the progress link reach onViewClicked through a debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VipPayResultActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayResult = null;
    target.tvSubscription = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f0802df.setOnClickListener(null);
    view7f0802df = null;
  }
}
