/*
 * Binds the settings layout to SettingActivity. The constructor assigns the cache-size and privacy
 * labels to the activity and routes clicks on four entries to onViewClicked, passing the clicked
 * view so its id selects the action. unbind nulls the activity's fields and detaches every
 * listener. The four clickable views are kept here only so unbind can reach them again.
 */
package com.chen.heifeng.ewuyou.ui.setting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public final class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View lModifyPhone;

  private View lModifyMineData;

  private View lClearCache;

  private View tvExitLogin;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Each lookup fails fast, naming the quoted field, if the layout lacks the id or holds another
    // view type.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.mTvPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'mTvPrivacy'", TextView.class);
    View view;
    // The four entries are wired the same way and differ only in id; onViewClicked tells them
    // apart.
    view = Utils.findRequiredView(source, R.id.l_modify_phone, "method 'onViewClicked'");
    lModifyPhone = view;
    // Debounced, so a fast double tap on an entry does not run its action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_modify_mine_data, "method 'onViewClicked'");
    lModifyMineData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_clear_cache, "method 'onViewClicked'");
    lClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "method 'onViewClicked'");
    tvExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Bindings can be cleared only once. target is nulled first so that a repeat call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCacheSize = null;
    target.mTvPrivacy = null;

    // Detaching the listeners drops the reference to the activity that the anonymous classes hold.
    lModifyPhone.setOnClickListener(null);
    lModifyPhone = null;
    lModifyMineData.setOnClickListener(null);
    lModifyMineData = null;
    lClearCache.setOnClickListener(null);
    lClearCache = null;
    tvExitLogin.setOnClickListener(null);
    tvExitLogin = null;
  }
}
