/*
 * Wraps an EwuyouSeekBar with a playback speed button, skip buttons and a marker image that
 * follows the thumb. Seek events are relayed to an OnAudioPlayerSeekBarChangeListener, and speed
 * and skip clicks go to an OnSpeedChangeListener after a login check. A play-all flag blocks touch
 * input and shows the marker when playback is restricted. Speed is tracked as a counter taken
 * modulo 5 into a five-step cycle.
 */
package com.chen.heifeng.ewuyou.utils.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.PixelUtils;
import com.hjq.toast.ToastUtils;

public class EwuyouAudioSeekBar extends LinearLayout {

    @BindView(R.id.audio_seek_bar)
    EwuyouSeekBar ewuyouSeekBar;
    @BindView(R.id.iv_play_speed)
    ImageView ivPlaySpeed;
    @BindView(R.id.iv_ewuyou_seek_bar_more)
    ImageView ivBarTopMore;


    private AudioPlayerView.OnAudioPlayerSeekBarChangeListener changeListener;
    /**
     * Icons in cycle order, indexed by speed_status % 5; the order must match the speeds chosen in
     * changeSpeed.
     */
    private int[] speedResIds = {
            R.mipmap.ic_speed_1_0,
            R.mipmap.ic_speed_1_25,
            R.mipmap.ic_speed_1_5,
            R.mipmap.ic_speed_2_0,
            R.mipmap.ic_speed_0_75
    };

    private boolean isCanPlayAll = true;

    public EwuyouSeekBar getEwuyouSeekBar() {
        return ewuyouSeekBar;
    }

    public EwuyouAudioSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_audio_seek_bar, this);
        ButterKnife.bind(this);
        initView();
    }

    public void setCanPlayAll(boolean isCanPlayAll) {
        this.isCanPlayAll = isCanPlayAll;
        ivBarTopMore.setVisibility(isCanPlayAll ? GONE : VISIBLE);
        // Returning true consumes every touch on the bar when play-all is off, so the user cannot
        // drag it; the lambda keeps the flag value from this call.
        ewuyouSeekBar.setOnTouchListener((v, event) -> !isCanPlayAll);
    }

    public void setChangeListener(AudioPlayerView.OnAudioPlayerSeekBarChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    private void initView() {
        // One LayoutParams instance is fetched once and mutated on each progress change.
        LinearLayout.LayoutParams params = (LayoutParams) ivBarTopMore.getLayoutParams();
        ewuyouSeekBar.setOnSeekBarChangeListener(new EwuyouSeekBar.OnIndicatorSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, float progressFloat) {

                // Offsets the marker from the thumb position plus fixed padding; for example,
                // progressFloat 40 with dip2px(24) returning 72 gives a 212 px margin.
                params.leftMargin = (int) progressFloat + 100 + PixelUtils.dip2px(24);
                ivBarTopMore.setLayoutParams(params);
                if (changeListener != null) {
                    changeListener.onProgressChanged(ewuyouSeekBar);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(ewuyouSeekBar);
                }
            }
        });
        // Progress runs from 0 to 100.
        ewuyouSeekBar.setMax(100);
    }

    public void setCurProgressStr(String curTimeString) {
        ewuyouSeekBar.setCurProgressStr(curTimeString);
    }

    /**
     * Cycle step, not a speed: 0 is 1.0x, 1 is 1.25x, 2 is 1.5x, 3 is 2.0x and 4 is 0.75x.
     */
    private int speed_status = 0; //0:1.0  1:1.25  2:1.5  3：2.0   4:0.75

    public void setSpeed_status(int speed_status) {
        this.speed_status = speed_status;
        // Taking the value modulo 5 wraps larger counters, so 7 shows the 1.5x icon.
        ivPlaySpeed.setImageResource(speedResIds[this.speed_status % 5]);
    }

    @OnClick({R.id.iv_play_speed, R.id.iv_go_15s, R.id.tv_back_15s})
    public void onViewClicked(View view) {
        // All three buttons only show a toast until the user is logged in.
        if (!DataUtils.isLogin()) {
            ToastUtils.show("请先登录");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_play_speed:
                changeSpeed();
                break;
            case R.id.iv_go_15s:
                if (onBtnOnclick != null) {
                    onBtnOnclick.go_15s();
                }
                break;
            case R.id.tv_back_15s:
                if (onBtnOnclick != null) {
                    onBtnOnclick.back_15s();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Advances the counter and derives both icon and speed from it; from 4 (0.75x) a click gives
     * 5, and 5 % 5 is 0, so speed returns to 1.0x.
     */
    private void changeSpeed() {
        speed_status++;
        ivPlaySpeed.setImageResource(speedResIds[speed_status % 5]);

        float speed = 1.0f;
        switch (speed_status % 5) {
            case 0:
                speed = 1.0f;
                break;
            case 1:
                speed = 1.25f;
                break;
            case 2:
                speed = 1.5f;
                break;
            case 3:
                speed = 2.0f;
                break;
            case 4:
                speed = 0.75f;
                break;
            default:
        }
        if (onBtnOnclick != null) {
            onBtnOnclick.setSpeed(speed);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swallows touches on the whole control when play-all is off, in addition to the listener
        // on the bar itself.
        if (!isCanPlayAll) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private AudioPlayerView.OnSpeedChangeListener onBtnOnclick;

    public void setOnBtnOnclick(AudioPlayerView.OnSpeedChangeListener onBtnOnclick) {
        this.onBtnOnclick = onBtnOnclick;
    }
}
