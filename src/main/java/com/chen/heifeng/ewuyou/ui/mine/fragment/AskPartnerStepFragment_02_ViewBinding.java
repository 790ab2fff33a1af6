/*
 * Binds AskPartnerStepFragment_02 to its layout. The constructor looks up five views by id, stores
 * them in the fragment's bound fields, and attaches debouncing click listeners to the three
 * payment views that forward to onViewClicked. unbind undoes this by clearing the fields and
 * listeners. It works only once; a second call throws.
 */
package com.chen.heifeng.ewuyou.ui.mine.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public final class AskPartnerStepFragment_02_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null marks the bindings as cleared.
   */
  private AskPartnerStepFragment_02 target;

  /**
   * These three views have no field on the fragment. They are kept here only so unbind can remove
   * their listeners.
   */
  private View lPayWechatView;

  private View lPayAliView;

  private View tvPayNowView;

  @UiThread
  public AskPartnerStepFragment_02_ViewBinding(final AskPartnerStepFragment_02 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and names
    // the quoted field in its message.
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_need_pay, "field 'tvNeedPay'", TextView.class);
    target.ivSelectedWechat = Utils.findRequiredViewAsType(source, R.id.iv_selected_wechat, "field 'ivSelectedWechat'", ImageView.class);
    target.ivSelectedAli = Utils.findRequiredViewAsType(source, R.id.iv_selected_ali, "field 'ivSelectedAli'", ImageView.class);
    target.mWvBuyDescription = Utils.findRequiredViewAsType(source, R.id.wv_buy_description, "field 'mWvBuyDescription'", WebView.class);
    target.tvIllustration = Utils.findRequiredViewAsType(source, R.id.tv_illustration, "field 'tvIllustration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.l_pay_wechat, "method 'onViewClicked'");
    lPayWechatView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which limits double taps that would
    // start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_pay_ali, "method 'onViewClicked'");
    lPayAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onViewClicked'");
    tvPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AskPartnerStepFragment_02 target = this.target;
    // Guards against a second unbind after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNeedPay = null;
    target.ivSelectedWechat = null;
    target.ivSelectedAli = null;
    target.mWvBuyDescription = null;
    target.tvIllustration = null;

    // Removing the listeners drops the anonymous listeners' reference to the fragment, along with
    // the view references.
    lPayWechatView.setOnClickListener(null);
    lPayWechatView = null;
    lPayAliView.setOnClickListener(null);
    lPayAliView = null;
    tvPayNowView.setOnClickListener(null);
    tvPayNowView = null;
  }
}
