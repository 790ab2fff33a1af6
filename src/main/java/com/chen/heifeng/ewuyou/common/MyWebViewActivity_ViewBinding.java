/*
 * Binds the view with id wv_h5 into MyWebViewActivity.wvH5 and clears it again on unbind. The
 * one-argument constructor searches the window's decor view, and unbind may run only once because
 * a second call throws.
 */
package com.chen.heifeng.ewuyou.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class MyWebViewActivity_ViewBinding implements Unbinder {
  private MyWebViewActivity target;

  @UiThread
  public MyWebViewActivity_ViewBinding(MyWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWebViewActivity_ViewBinding(MyWebViewActivity target, View source) {
    this.target = target;

    target.wvH5 = Utils.findRequiredViewAsType(source, R.id.wv_h5, "field 'wvH5'", WVJBWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWebViewActivity target = this.target;
    // target is set to null on the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvH5 = null;
  }
}
