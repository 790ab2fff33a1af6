/*
 * Combines an AudioPlayerButton and an EwuyouAudioSeekBar, inflated from one layout and bound by
 * ButterKnife, behind a single facade. Setters pass speed status, play-all permission and
 * listeners down to the seek bar, and play/pause from the button is relayed to an
 * OnPlayerController. The callback interfaces for speed, seeking and playback are declared here.
 */
package com.chen.heifeng.ewuyou.utils.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.utils.LogUtils;

public class AudioPlayerView extends LinearLayout {

    @BindView(R.id.audio_player_button)
    AudioPlayerButton audioPlayerButton;
    @BindView(R.id.easy_audio_seek_bar)
    EwuyouAudioSeekBar easyAudioSeekBar;
    private OnPlayerController onPlayerController;

    public void setSpeed_status(int speed_status) {
        easyAudioSeekBar.setSpeed_status(speed_status);
    }

    public void setCanPlayAll(boolean canPlayAll) {
        easyAudioSeekBar.setCanPlayAll(canPlayAll);
    }

    public AudioPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_audio_player, this);
        // Binding must follow inflation because it looks up the inflated child ids, and initView
        // must follow binding because it uses audioPlayerButton.
        ButterKnife.bind(this);
        initView();
    }

    public AudioPlayerButton getAudioPlayerButton() {
        return audioPlayerButton;
    }

    /**
     * Also fixes the button's overlay hide delay at 3500 ms, replacing its 3000 ms default.
     */
    public void init(boolean isCanPlayAll, String bgUrl) {
        audioPlayerButton.init(isCanPlayAll, bgUrl);
        audioPlayerButton.setDisappearTime(3500);
    }

    public EwuyouAudioSeekBar getEasyAudioSeekBar() {
        return easyAudioSeekBar;
    }

    private void initView() {
        // Installed once in the constructor, so a controller set later through
        // setOnPlayerController is still reached; with none set, clicks only change the button
        // state.
        audioPlayerButton.setOnController(new AudioPlayerButton.OnController() {
            @Override
            public void play() {
                if (onPlayerController != null) {
                    onPlayerController.play();
                }
            }

            @Override
            public void pause() {
                if (onPlayerController != null) {
                    onPlayerController.pause();
                }
            }
        });
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener onSpeedChangeListener) {
        LogUtils.e("OnSpeedChangeListener >> 1");
        easyAudioSeekBar.setOnBtnOnclick(onSpeedChangeListener);
    }

    public interface OnSpeedChangeListener {
        void setSpeed(float speed);

        void go_15s();

        void back_15s();
    }

    /**
     * Implemented by hosts and registered with EwuyouAudioSeekBar.setChangeListener, which relays
     * its inner seek bar's events.
     */
    public interface OnAudioPlayerSeekBarChangeListener {
        /**
         * Listener triggered when SeekBar's Progress changes (whether user touches or program changes)
         *
         * @param seekBar
         */
        void onProgressChanged(EwuyouSeekBar seekBar);

        /**
         * The Listener that SeekBar triggers after pressing down by the user
         *
         */
        void onStartTrackingTouch();

        /**
         * The Listener that SeekBar triggers after being released by the user
         *
         * @param seekBar
         */
        void onStopTrackingTouch(EwuyouSeekBar seekBar);
    }

    public void setOnPlayerController(OnPlayerController onPlayerController) {
        this.onPlayerController = onPlayerController;
    }

    public interface OnPlayerController {
        void play();

        void pause();
    }

}
