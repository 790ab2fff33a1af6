/*
 * Fills AudioPlayerView's button and seek bar fields from views found by id, and clears them again
 * on unbind. The Utils lookups require each view to be present with the expected type.
 */
package com.chen.heifeng.ewuyou.utils.player.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;

public class AudioPlayerView_ViewBinding implements Unbinder {
  private AudioPlayerView target;

  @UiThread
  public AudioPlayerView_ViewBinding(AudioPlayerView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  @UiThread
  public AudioPlayerView_ViewBinding(AudioPlayerView target, View source) {
    this.target = target;

    target.audioPlayerButton = Utils.findRequiredViewAsType(source, R.id.audio_player_button, "field 'audioPlayerButton'", AudioPlayerButton.class);
    target.easyAudioSeekBar = Utils.findRequiredViewAsType(source, R.id.easy_audio_seek_bar, "field 'easyAudioSeekBar'", EwuyouAudioSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioPlayerView target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioPlayerButton = null;
    target.easyAudioSeekBar = null;
  }
}
