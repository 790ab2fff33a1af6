/*
 * ButterKnife binding for HomeActivity. The constructor finds the pager, tab layout and web view
 * by id in the source view and assigns them to the activity's fields, and it fails if any view is
 * missing or has the wrong type. unbind sets the fields back to null.
 */
package com.chen.heifeng.ewuyou.ui.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.flyco.tablayout.CommonTabLayout;
import com.hjq.widget.layout.NoScrollViewPager;

import wendu.webviewjavascriptbridge.WVJBWebView;

public final class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.nsvpHome = Utils.findRequiredViewAsType(source, R.id.nsvp_home, "field 'nsvpHome'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WVJBWebView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsvpHome = null;
    target.tabLayout = null;
    target.mWebView = null;
  }
}
