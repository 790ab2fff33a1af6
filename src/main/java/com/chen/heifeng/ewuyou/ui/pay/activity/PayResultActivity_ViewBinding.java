/*
 * Binds PayResultActivity's four views to its fields and wires the bottom button to onViewClicked,
 * then undoes all of it on unbind. The one-argument constructor looks views up from the window's
 * decor view, so it has to run after the activity's content view is set.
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

public final class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View gotoProgressView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivResultShow = Utils.findRequiredViewAsType(source, R.id.iv_result_show, "field 'ivResultShow'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    target.tvSubscription = Utils.findRequiredViewAsType(source, R.id.tv_subscription, "field 'tvSubscription'", TextView.class);
    // tv_goto_progress is both a field and a click target, so it is found once as a View, cast for
    // the field and kept in gotoProgressView for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_goto_progress, "field 'tvGotoProgress' and method 'onViewClicked'");
    target.tvGotoProgress = Utils.castView(view, R.id.tv_goto_progress, "field 'tvGotoProgress'", TextView.class);
    gotoProgressView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind throws. The first unbind nulls the activity's view fields and detaches the
    // listener, so the views no longer hold the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResultShow = null;
    target.tvPayResult = null;
    target.tvSubscription = null;
    target.tvGotoProgress = null;

    gotoProgressView.setOnClickListener(null);
    gotoProgressView = null;
  }
}
