/*
 * Wires InviteRewardActivity's views for ButterKnife. The constructor stores the banner recycler
 * view in the activity's field and attaches debounced click listeners to four text views, all of
 * which call target.onViewClicked. unbind reverses the work: it clears the field, detaches every
 * listener and drops all references, so it can run only once.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.view.jameson.library.BannerRecyclerView;

public final class InviteRewardActivity_ViewBinding implements Unbinder {
  private InviteRewardActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners later.
   */
  private View tvInviteGuide;

  private View tvLookRecords;

  private View tvGetFreeVip;

  private View tvInviteGoodFriends;

  @UiThread
  public InviteRewardActivity_ViewBinding(InviteRewardActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRewardActivity_ViewBinding(final InviteRewardActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout, and the quoted description
    // names the field or method in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BannerRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_guide, "method 'onViewClicked'");
    tvInviteGuide = view;
    // A debouncing listener drops a repeat click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_records, "method 'onViewClicked'");
    tvLookRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_free_vip, "method 'onViewClicked'");
    tvGetFreeVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_good_friends, "method 'onViewClicked'");
    tvInviteGoodFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InviteRewardActivity target = this.target;
    // The target is nulled first, so a second call to unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    tvInviteGuide.setOnClickListener(null);
    tvInviteGuide = null;
    tvLookRecords.setOnClickListener(null);
    tvLookRecords = null;
    tvGetFreeVip.setOnClickListener(null);
    tvGetFreeVip = null;
    tvInviteGoodFriends.setOnClickListener(null);
    tvInviteGoodFriends = null;
  }
}
