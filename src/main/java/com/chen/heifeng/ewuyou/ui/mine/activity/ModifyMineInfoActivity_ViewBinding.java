/*
 * Connects ModifyMineInfoActivity to its layout. The constructor looks up thirteen views by
 * resource id and stores the avatar image and six text views in the activity's fields. It gives
 * seven views (the avatar, five rows and the save button) a click listener that forwards to
 * target.onViewClicked. Every lookup is required, so a layout lacking any of these ids fails at
 * bind time rather than later. unbind reverses all of this, may run only once, and clears both the
 * activity's fields and the listeners it installed.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ModifyMineInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect a second call.
   */
  private ModifyMineInfoActivity target;

  /**
   * These references exist so unbind can detach the click listeners; apart from civHead, these
   * views are not stored on the activity at all.
   */
  private View civHeadView;

  private View lSexView;

  private View lAddressView;

  private View btnSaveView;

  private View lModifyNicknameView;

  private View lBindWechatView;

  private View lQqView;

  @UiThread
  public ModifyMineInfoActivity_ViewBinding(ModifyMineInfoActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyMineInfoActivity_ViewBinding(final ModifyMineInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // for that error message; civ_head is the only view here bound both to a field and to the
    // click method.
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
    target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    civHeadView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick; the tapped
    // view is passed on, so the single onViewClicked handler must tell its seven sources apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and type check, throwing if the view is missing or is
    // not a TextView.
    target.tvMineSex = Utils.findRequiredViewAsType(source, R.id.tv_mine_sex, "field 'tvMineSex'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvMinePhone = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'tvMinePhone'", TextView.class);
    target.tvMineAddress = Utils.findRequiredViewAsType(source, R.id.tv_mine_address, "field 'tvMineAddress'", TextView.class);
    target.mTvMimeWechat = Utils.findRequiredViewAsType(source, R.id.tv_mine_wechat, "field 'mTvMimeWechat'", TextView.class);
    target.mTvMineQQ = Utils.findRequiredViewAsType(source, R.id.tv_mine_qq, "field 'mTvMineQQ'", TextView.class);
    // From here on, each view is bound only to onViewClicked and is kept in a private field of
    // this class, not on the activity.
    view = Utils.findRequiredView(source, R.id.l_sex, "method 'onViewClicked'");
    lSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_address, "method 'onViewClicked'");
    lAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_modify_nickname, "method 'onViewClicked'");
    lModifyNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_bind_wechat, "method 'onViewClicked'");
    lBindWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_qq, "method 'onViewClicked'");
    lQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyMineInfoActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvMineSex = null;
    target.tvNickname = null;
    target.tvMinePhone = null;
    target.tvMineAddress = null;
    target.mTvMimeWechat = null;
    target.mTvMineQQ = null;

    // Removing each listener drops the view's hold on the anonymous listener, which references the
    // activity.
    civHeadView.setOnClickListener(null);
    civHeadView = null;
    lSexView.setOnClickListener(null);
    lSexView = null;
    lAddressView.setOnClickListener(null);
    lAddressView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    lModifyNicknameView.setOnClickListener(null);
    lModifyNicknameView = null;
    lBindWechatView.setOnClickListener(null);
    lBindWechatView = null;
    lQqView.setOnClickListener(null);
    lQqView = null;
  }
}
