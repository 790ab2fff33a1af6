/*
 * Wires LoginActivity's layout to the activity. The constructor looks up two text inputs and five
 * clickable views, keeps the clickable views it must later detach, and routes every click to the
 * single target.onViewClicked, which has to tell the views apart by id. unbind reverses this once
 * by clearing the activity's fields and every listener; a second call throws.
 */
package com.chen.heifeng.ewuyou.ui.guide.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewTvGetCode;

  private View viewTvPrivacy;

  private View viewTvLogin;

  private View viewIvLoginWechat;

  private View viewIvLoginQq;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted description only feeds that error message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    // The debouncing listener ignores clicks that follow an accepted one until the main thread
    // re-enables clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "field 'mTvPrivacy' and method 'onViewClicked'");
    target.mTvPrivacy = Utils.castView(view, R.id.tvPrivacy, "field 'mTvPrivacy'", TextView.class);
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button and both third-party icons get only a listener and no activity field; the
    // copy kept here is what unbind uses to detach it.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onViewClicked'");
    viewIvLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onViewClicked'");
    viewIvLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes any second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.mTvPrivacy = null;

    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewIvLoginWechat.setOnClickListener(null);
    viewIvLoginWechat = null;
    viewIvLoginQq.setOnClickListener(null);
    viewIvLoginQq = null;
  }
}
