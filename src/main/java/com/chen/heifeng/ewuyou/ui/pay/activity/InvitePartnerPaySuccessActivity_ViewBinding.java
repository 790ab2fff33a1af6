/*
 * Hooks the tv_goto_progress view of InvitePartnerPaySuccessActivity to its onViewClicked method
 * and removes that hook on unbind. No activity fields are assigned; it keeps only the clicked view
 * so unbind can clear the listener.
 */
package com.chen.heifeng.ewuyou.ui.pay.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public final class InvitePartnerPaySuccessActivity_ViewBinding implements Unbinder {
  private InvitePartnerPaySuccessActivity target;

  private View gotoProgressView;

  @UiThread
  public InvitePartnerPaySuccessActivity_ViewBinding(InvitePartnerPaySuccessActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitePartnerPaySuccessActivity_ViewBinding(final InvitePartnerPaySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no tv_goto_progress, and its message names the
    // bound method.
    view = Utils.findRequiredView(source, R.id.tv_goto_progress, "method 'onViewClicked'");
    gotoProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Only the first unbind clears the bindings; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    gotoProgressView.setOnClickListener(null);
    gotoProgressView = null;
  }
}
