/*
 * Connects the tab strip and view pager fields to views found by id under the root view, with the
 * decor view as root for the one-argument constructor. unbind nulls both fields and throws if
 * called twice.
 */
package com.chen.heifeng.ewuyou.ui.download.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class MyDownloadActivity_ViewBinding implements Unbinder {
  private MyDownloadActivity target;

  @UiThread
  public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadActivity_ViewBinding(MyDownloadActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing or the view is
    // not of the expected type.
    target.stlDownload = Utils.findRequiredViewAsType(source, R.id.stl_download, "field 'stlDownload'", SlidingTabLayout.class);
    target.vpDownload = Utils.findRequiredViewAsType(source, R.id.vp_download, "field 'vpDownload'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlDownload = null;
    target.vpDownload = null;
  }
}
