/*
 * Connects MineFragment to its layout. The constructor looks up each view by id under the given
 * root, stores the typed views in the fragment's fields and attaches debounced click listeners
 * that forward to the fragment's handlers, keeping each clickable view in a field of its own.
 * unbind undoes both halves: it nulls the fragment's fields and detaches every listener, so the
 * fragment no longer reaches the old view tree. The constructor runs once per inflated view on the
 * UI thread, and unbind runs once afterwards, because the target reference it clears is what a
 * second call checks.
 */
package com.chen.heifeng.ewuyou.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.widget.PointImageView;
import com.chen.heifeng.ewuyou.widget.SingleLineTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds sixteen fields and twenty-three click targets. Twenty-two views call onViewClicked, which
 * tells them apart by id; the middle banner calls onClickMiddleBanner.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; its null state is the only record that the
   * bindings were already cleared.
   */
  private MineFragment target;

  /**
   * This field and the View fields after it hold only the views that got a listener; the fragment
   * never reads them, and they exist so unbind can reach each view again.
   */
  private View civMineHeadView;

  private View tvMineNameView;

  private View lMineBecomePartnerView;

  private View lMineDownloadView;

  private View pivHomeMessageView;

  private View tvSignView;

  private View ivMiddleBannerView;

  private View rlVipPayView;

  private View rlHead01View;

  private View rlHead02View;

  private View rlHead03View;

  private View lMineInviteView;

  private View lPsyAssistantView;

  private View lMyActiveView;

  private View lSysSettingView;

  private View lMineDataView;

  private View lUnlineActiveView;

  private View lMineOrderView;

  private View lMineGroupView;

  private View lFeedbackView;

  private View ivHomeFootprintView;

  private View lInviteRecordsView;

  private View lUsualQuestionView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each lookup; only the per-view fields outlive the constructor.
    View view;
    // Views that are both fields and click targets are found once; the view is also kept so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.civ_mine_head, "field 'civMineHead' and method 'onViewClicked'");
    // castView checks the found view against the field's type, so one lookup serves both the field
    // and the listener.
    target.civMineHead = Utils.castView(view, R.id.civ_mine_head, "field 'civMineHead'", CircleImageView.class);
    civMineHeadView = view;
    // Debounced, so a quick double tap opens the target screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, which is how onViewClicked tells apart the views that
        // share it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_name, "field 'tvMineName' and method 'onViewClicked'");
    target.tvMineName = Utils.castView(view, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    tvMineNameView = view;
    // The debounce flag is shared by every DebouncingOnClickListener, so after a tap on any bound
    // view the other views also ignore taps until the main thread's next message runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only views are found and typed in one call, with no listener and so no View kept for
    // unbind.
    target.ivMineHeadFoot = Utils.findRequiredViewAsType(source, R.id.iv_mine_head_foot, "field 'ivMineHeadFoot'", ImageView.class);
    target.tvVipEndTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_end_time, "field 'tvVipEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.l_mine_become_partner, "field 'lMineBecomePartner' and method 'onViewClicked'");
    target.lMineBecomePartner = Utils.castView(view, R.id.l_mine_become_partner, "field 'lMineBecomePartner'", RelativeLayout.class);
    lMineBecomePartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_mine_download, "field 'lMineDownload' and method 'onViewClicked'");
    target.lMineDownload = Utils.castView(view, R.id.l_mine_download, "field 'lMineDownload'", RelativeLayout.class);
    lMineDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message icon is cast to PointImageView, so the layout must use that widget under this id
    // or castView throws.
    view = Utils.findRequiredView(source, R.id.piv_home_message, "field 'mPicHomeMessage' and method 'onViewClicked'");
    target.mPicHomeMessage = Utils.castView(view, R.id.piv_home_message, "field 'mPicHomeMessage'", PointImageView.class);
    pivHomeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadTitle01 = Utils.findRequiredViewAsType(source, R.id.tv_head_title_01, "field 'tvHeadTitle01'", TextView.class);
    // The three count views must be SingleLineTextView in the layout, while their titles are plain
    // TextViews.
    target.tvHeadCount01 = Utils.findRequiredViewAsType(source, R.id.tv_head_count_01, "field 'tvHeadCount01'", SingleLineTextView.class);
    target.tvHeadTitle02 = Utils.findRequiredViewAsType(source, R.id.tv_head_title_02, "field 'tvHeadTitle02'", TextView.class);
    target.tvHeadCount02 = Utils.findRequiredViewAsType(source, R.id.tv_head_count_02, "field 'tvHeadCount02'", SingleLineTextView.class);
    target.tvHeadTitle03 = Utils.findRequiredViewAsType(source, R.id.tv_head_title_03, "field 'tvHeadTitle03'", TextView.class);
    target.tvHeadCount03 = Utils.findRequiredViewAsType(source, R.id.tv_head_count_03, "field 'tvHeadCount03'", SingleLineTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onViewClicked'");
    target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The only binding routed to onClickMiddleBanner instead of onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivMiddleBanner, "field 'mIvMiddleBanner' and method 'onClickMiddleBanner'");
    target.mIvMiddleBanner = Utils.castView(view, R.id.ivMiddleBanner, "field 'mIvMiddleBanner'", ImageView.class);
    ivMiddleBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMiddleBanner(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_pay, "field 'mVipPay' and method 'onViewClicked'");
    // mVipPay is a plain View field, so the found view is stored without castView.
    target.mVipPay = view;
    rlVipPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only bindings: no field is set, only the listener plus a reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_head_01, "method 'onViewClicked'");
    // The three header blocks are clickable, while the title and count views bound above got no
    // listener.
    rlHead01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_02, "method 'onViewClicked'");
    rlHead02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_03, "method 'onViewClicked'");
    rlHead03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_mine_invite, "method 'onViewClicked'");
    lMineInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_psy_assistant, "method 'onViewClicked'");
    lPsyAssistantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_my_active, "method 'onViewClicked'");
    lMyActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_sys_setting, "method 'onViewClicked'");
    lSysSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_mine_data, "method 'onViewClicked'");
    lMineDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_unline_active, "method 'onViewClicked'");
    lUnlineActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_mine_order, "method 'onViewClicked'");
    lMineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_mine_group, "method 'onViewClicked'");
    lMineGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_feedback, "method 'onViewClicked'");
    lFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_footprint, "method 'onViewClicked'");
    ivHomeFootprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_invite_records, "method 'onViewClicked'");
    lInviteRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_usual_question, "method 'onViewClicked'");
    lUsualQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the field can be cleared before the fragment's fields are
    // touched; the null check uses this copy.
    MineFragment target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so if a later step throws, the next unbind still reports the
    // bindings as cleared.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // object lives on; fragment code that runs after unbind must expect these to be null.
    target.civMineHead = null;
    target.tvMineName = null;
    target.ivMineHeadFoot = null;
    target.tvVipEndTime = null;
    target.lMineBecomePartner = null;
    target.lMineDownload = null;
    target.mPicHomeMessage = null;
    target.tvHeadTitle01 = null;
    target.tvHeadCount01 = null;
    target.tvHeadTitle02 = null;
    target.tvHeadCount02 = null;
    target.tvHeadTitle03 = null;
    target.tvHeadCount03 = null;
    target.mTvSign = null;
    target.mIvMiddleBanner = null;
    target.mVipPay = null;

    // Each listener is an inner class holding the fragment, so detaching it cuts the link from the
    // views back to the fragment. These references are never null here, since findRequiredView
    // either returned a view or the constructor threw.
    civMineHeadView.setOnClickListener(null);
    civMineHeadView = null;
    tvMineNameView.setOnClickListener(null);
    tvMineNameView = null;
    lMineBecomePartnerView.setOnClickListener(null);
    lMineBecomePartnerView = null;
    lMineDownloadView.setOnClickListener(null);
    lMineDownloadView = null;
    pivHomeMessageView.setOnClickListener(null);
    pivHomeMessageView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    // The middle banner's listener is detached the same way, though it calls a different method.
    ivMiddleBannerView.setOnClickListener(null);
    ivMiddleBannerView = null;
    rlVipPayView.setOnClickListener(null);
    rlVipPayView = null;
    rlHead01View.setOnClickListener(null);
    rlHead01View = null;
    rlHead02View.setOnClickListener(null);
    rlHead02View = null;
    rlHead03View.setOnClickListener(null);
    rlHead03View = null;
    lMineInviteView.setOnClickListener(null);
    lMineInviteView = null;
    lPsyAssistantView.setOnClickListener(null);
    lPsyAssistantView = null;
    lMyActiveView.setOnClickListener(null);
    lMyActiveView = null;
    lSysSettingView.setOnClickListener(null);
    lSysSettingView = null;
    lMineDataView.setOnClickListener(null);
    lMineDataView = null;
    lUnlineActiveView.setOnClickListener(null);
    lUnlineActiveView = null;
    lMineOrderView.setOnClickListener(null);
    lMineOrderView = null;
    lMineGroupView.setOnClickListener(null);
    lMineGroupView = null;
    lFeedbackView.setOnClickListener(null);
    lFeedbackView = null;
    ivHomeFootprintView.setOnClickListener(null);
    ivHomeFootprintView = null;
    lInviteRecordsView.setOnClickListener(null);
    lInviteRecordsView = null;
    // The last of twenty-three detach-and-null pairs; a click view added to the constructor needs
    // its pair here, or its listener stays attached.
    lUsualQuestionView.setOnClickListener(null);
    lUsualQuestionView = null;
  }
}
