/*
 * Fills EwuyouAudioSeekBar's seek bar, speed icon and marker fields from views found by id, and
 * routes clicks on the speed, forward and back buttons to onViewClicked through debouncing
 * listeners. It keeps its own references to the three clickable views so unbind can remove their
 * listeners, including the two buttons that have no field. Unbind clears everything and may run
 * only once.
 */
package com.chen.heifeng.ewuyou.utils.player.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public class EwuyouAudioSeekBar_ViewBinding implements Unbinder {
  private EwuyouAudioSeekBar target;

  private View ivPlaySpeedView;
  private View ivGo15sView;
  private View tvBack15sView;

  @UiThread
  public EwuyouAudioSeekBar_ViewBinding(EwuyouAudioSeekBar target) {
    this(target, target);
  }

  @UiThread
  public EwuyouAudioSeekBar_ViewBinding(final EwuyouAudioSeekBar target, View source) {
    this.target = target;

    View view;
    target.ewuyouSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_seek_bar, "field 'ewuyouSeekBar'", EwuyouSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_play_speed, "field 'ivPlaySpeed' and method 'onViewClicked'");
    target.ivPlaySpeed = Utils.castView(view, R.id.iv_play_speed, "field 'ivPlaySpeed'", ImageView.class);
    ivPlaySpeedView = view;
    // DebouncingOnClickListener filters out near-simultaneous repeat clicks, so a quick double tap
    // does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBarTopMore = Utils.findRequiredViewAsType(source, R.id.iv_ewuyou_seek_bar_more, "field 'ivBarTopMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_15s, "method 'onViewClicked'");
    ivGo15sView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_15s, "method 'onViewClicked'");
    tvBack15sView = view;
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
    EwuyouAudioSeekBar target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ewuyouSeekBar = null;
    target.ivPlaySpeed = null;
    target.ivBarTopMore = null;

    // Removing the listeners drops their references to the target, so the views no longer reach it
    // after unbind.
    ivPlaySpeedView.setOnClickListener(null);
    ivPlaySpeedView = null;
    ivGo15sView.setOnClickListener(null);
    ivGo15sView = null;
    tvBack15sView.setOnClickListener(null);
    tvBack15sView = null;
  }
}
