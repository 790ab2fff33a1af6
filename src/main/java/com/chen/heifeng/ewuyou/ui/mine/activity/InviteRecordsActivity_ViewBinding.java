/*
 * A Butter Knife binding for InviteRecordsActivity. It fills the tab bar and pager fields from the
 * root view and wires the back icon to onViewClicked. unbind clears the fields and removes the
 * click listener, and it may run only once.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class InviteRecordsActivity_ViewBinding implements Unbinder {
  private InviteRecordsActivity target;

  /**
   * Kept so that unbind can remove the listener from the back icon.
   */
  private View ivBack;

  @UiThread
  public InviteRecordsActivity_ViewBinding(InviteRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRecordsActivity_ViewBinding(InviteRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.stlInviteRecords = Utils.findRequiredViewAsType(source, R.id.stl_invite_records, "field 'stlInviteRecords'", SlidingTabLayout.class);
    target.vpInviteRecords = Utils.findRequiredViewAsType(source, R.id.vp_invite_records, "field 'vpInviteRecords'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // The debouncing listener drops quick repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InviteRecordsActivity target = this.target;
    // Fails fast on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlInviteRecords = null;
    target.vpInviteRecords = null;

    // Detaching the listener stops the anonymous class from keeping a reference to the activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
