/*
 * Butter Knife binding: the constructor looks up the required audio_player_view in the inflated
 * view and assigns it to the fragment's field. unbind clears that field and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.utils.player.widget.AudioPlayerView;

public final class CourseDetailsAudioFragment_ViewBinding implements Unbinder {
  private CourseDetailsAudioFragment target;

  @UiThread
  public CourseDetailsAudioFragment_ViewBinding(CourseDetailsAudioFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this id or the view is not an
    // AudioPlayerView.
    target.audioPlayerView = Utils.findRequiredViewAsType(source, R.id.audio_player_view, "field 'audioPlayerView'", AudioPlayerView.class);
  }

  @Override
  public void unbind() {
    CourseDetailsAudioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioPlayerView = null;
  }
}
