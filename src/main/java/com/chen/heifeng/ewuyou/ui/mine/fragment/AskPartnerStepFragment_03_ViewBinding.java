/*
 * Binds AskPartnerStepFragment_03 to its layout. The constructor stores five views in the
 * fragment's fields and attaches debouncing click listeners to the three buttons, each forwarding
 * to onViewClicked. unbind clears the fields and listeners and throws if it is called a second
 * time.
 */
package com.chen.heifeng.ewuyou.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public final class AskPartnerStepFragment_03_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind is detected.
   */
  private AskPartnerStepFragment_03 target;

  private View tvBackMain02View;

  private View tvBackMain01View;

  private View tvReplyAgainView;

  @UiThread
  public AskPartnerStepFragment_03_ViewBinding(final AskPartnerStepFragment_03 target,
      View source) {
    this.target = target;

    View view;
    target.ivAduitStatus = Utils.findRequiredViewAsType(source, R.id.iv_aduit_status, "field 'ivAduitStatus'", ImageView.class);
    target.tvAuditTitle = Utils.findRequiredViewAsType(source, R.id.tv_audit_title, "field 'tvAuditTitle'", TextView.class);
    target.tvAuditSubscription = Utils.findRequiredViewAsType(source, R.id.tv_audit_subscription, "field 'tvAuditSubscription'", TextView.class);
    target.lStatusFailed = Utils.findRequiredViewAsType(source, R.id.l_status_failed, "field 'lStatusFailed'", LinearLayout.class);
    // tv_back_main_02 is both a bound field and a click target. It is looked up once, cast for the
    // field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_back_main_02, "field 'tvBackMain02' and method 'onViewClicked'");
    target.tvBackMain02 = Utils.castView(view, R.id.tv_back_main_02, "field 'tvBackMain02'", TextView.class);
    tvBackMain02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_back_main_01 and tv_reply_again have no field on the fragment. Only their listener views
    // are kept here.
    view = Utils.findRequiredView(source, R.id.tv_back_main_01, "method 'onViewClicked'");
    tvBackMain01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply_again, "method 'onViewClicked'");
    tvReplyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AskPartnerStepFragment_03 target = this.target;
    // Fails fast if the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAduitStatus = null;
    target.tvAuditTitle = null;
    target.tvAuditSubscription = null;
    target.lStatusFailed = null;
    target.tvBackMain02 = null;

    // Clearing the listeners drops the listeners' reference to the fragment.
    tvBackMain02View.setOnClickListener(null);
    tvBackMain02View = null;
    tvBackMain01View.setOnClickListener(null);
    tvBackMain01View = null;
    tvReplyAgainView.setOnClickListener(null);
    tvReplyAgainView = null;
  }
}
