/*
 * Stand-in (not the real library): replaces cn.jzvd.JzvdStd, the standard-controls player view of the
 * modified JiaoZi video player that the app was built against and that no registry serves. Written from
 * the app's calls (CourseDetailsVideoFragment and its layout id player_course): a poster image, a title,
 * a play/pause button, a loading spinner, a seek bar with times, a full-screen toggle and the
 * "open VIP" prompt shown when the free preview is over. Built in code, so it needs no resources.
 */
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * In this stub every control is a plain view built in code and stacked over the video surface.
 * Each change of state, screen or access runs onStateChanged, which sets what is visible from
 * state, controlsShown and the VIP flags. While playing, it refreshes the seek bar from the engine
 * every 300 ms and hides the controls after 3 s, unless the seek bar is being dragged.
 */
public class JzvdStd extends Jzvd {

    private static final long PROGRESS_INTERVAL = 300;
    private static final long HIDE_CONTROLS_DELAY = 3000;

    public ImageView posterImageView;
    public TextView titleTextView;
    public ImageView startButton;
    public ProgressBar loadingProgressBar;
    public LinearLayout bottomContainer;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public SeekBar progressBar;
    public TextView fullscreenButton;
    public TextView messageTextView;
    public LinearLayout openVipLayout;

    private boolean controlsShown = true;
    private boolean trackingTouch;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (state == STATE_PLAYING) {
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private final Runnable hideControlsTask = () -> {
        if (state == STATE_PLAYING && !trackingTouch) {
            controlsShown = false;
            onStateChanged();
        }
    };

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        posterImageView = new ImageView(context);
        posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        posterImageView.setBackgroundColor(Color.BLACK);
        addView(posterImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleTextView.setSingleLine(true);
        titleTextView.setPadding(dp(12), dp(8), dp(12), dp(8));
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(dp(40), dp(40), Gravity.CENTER));

        startButton = new ImageView(context);
        startButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        startButton.setOnClickListener(v -> onStartClicked());
        addView(startButton, new LayoutParams(dp(52), dp(52), Gravity.CENTER));

        messageTextView = new TextView(context);
        messageTextView.setTextColor(Color.WHITE);
        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams messageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        messageParams.topMargin = dp(72);
        addView(messageTextView, messageParams);

        bottomContainer = new LinearLayout(context);
        bottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        bottomContainer.setBackgroundColor(0x66000000);
        bottomContainer.setPadding(dp(8), 0, dp(8), 0);
        currentTimeTextView = timeText(context);
        progressBar = new SeekBar(context);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    currentTimeTextView.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                trackingTouch = true;
                removeCallbacks(hideControlsTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                trackingTouch = false;
                if (mediaInterface != null) {
                    mediaInterface.seekTo(seekBar.getProgress());
                }
                scheduleHideControls();
            }
        });
        totalTimeTextView = timeText(context);
        fullscreenButton = timeText(context);
        fullscreenButton.setPadding(dp(10), dp(8), dp(4), dp(8));
        fullscreenButton.setOnClickListener(v -> {
            if (screen == SCREEN_FULLSCREEN) {
                gotoNormalScreen();
            } else {
                gotoFullscreen();
            }
        });
        bottomContainer.addView(currentTimeTextView);
        bottomContainer.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottomContainer.addView(totalTimeTextView);
        bottomContainer.addView(fullscreenButton);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));

        openVipLayout = new LinearLayout(context);
        openVipLayout.setOrientation(LinearLayout.VERTICAL);
        openVipLayout.setGravity(Gravity.CENTER);
        openVipLayout.setBackgroundColor(0xCC000000);
        openVipLayout.setClickable(true);
        TextView vipTip = new TextView(context);
        vipTip.setTextColor(Color.WHITE);
        vipTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        vipTip.setText("试看已结束，开通VIP观看完整视频");
        TextView vipButton = new TextView(context);
        vipButton.setTextColor(Color.WHITE);
        vipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        vipButton.setText("开通VIP");
        vipButton.setPadding(dp(20), dp(6), dp(20), dp(6));
        GradientDrawable vipBg = new GradientDrawable();
        vipBg.setColor(0xFFE2AC69);
        vipBg.setCornerRadius(dp(16));
        vipButton.setBackground(vipBg);
        LinearLayout.LayoutParams vipButtonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        vipButtonParams.topMargin = dp(12);
        openVipLayout.addView(vipTip);
        openVipLayout.addView(vipButton, vipButtonParams);
        // the whole prompt is the button
        openVipLayout.setOnClickListener(v -> {
            gotoNormalScreen();
            if (onEwuyouController != null) {
                onEwuyouController.openVip();
            }
        });
        addView(openVipLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // a tap on the picture shows the controls again while playing
        setOnClickListener(v -> {
            if (state == STATE_PLAYING) {
                controlsShown = !controlsShown;
                onStateChanged();
            }
        });
        onStateChanged();
    }

    private void onStartClicked() {
        switch (state) {
            case STATE_PLAYING:
                pause();
                break;
            case STATE_PAUSE:
            case STATE_AUTO_COMPLETE:
                resume();
                break;
            case STATE_NORMAL:
            case STATE_ERROR:
                startVideo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStateChanged() {
        boolean preparing = state == STATE_PREPARING || state == STATE_PREPARED;
        boolean started = state == STATE_PLAYING || state == STATE_PAUSE || state == STATE_AUTO_COMPLETE;
        if (state != STATE_PLAYING) {
            controlsShown = true;
        }
        titleTextView.setText(title);
        titleTextView.setVisibility(controlsShown && (screen == SCREEN_FULLSCREEN || !started) ? VISIBLE : GONE);
        posterImageView.setVisibility(started ? GONE : VISIBLE);
        loadingProgressBar.setVisibility(preparing ? VISIBLE : GONE);
        startButton.setVisibility(!preparing && controlsShown ? VISIBLE : GONE);
        startButton.setImageResource(state == STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        bottomContainer.setVisibility(started && controlsShown ? VISIBLE : GONE);
        fullscreenButton.setText(screen == SCREEN_FULLSCREEN ? "退出全屏" : "全屏");
        messageTextView.setText(state == STATE_ERROR ? "视频加载失败，点击重试" : "");
        messageTextView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        openVipLayout.setVisibility(openVipShown && !canPlayAll ? VISIBLE : GONE);

        removeCallbacks(progressTask);
        removeCallbacks(hideControlsTask);
        if (started) {
            updateProgress();
        } else {
            progressBar.setProgress(0);
            currentTimeTextView.setText(formatTime(0));
            totalTimeTextView.setText(formatTime(0));
        }
        if (state == STATE_PLAYING) {
            postDelayed(progressTask, PROGRESS_INTERVAL);
            if (controlsShown) {
                scheduleHideControls();
            }
        }
    }

    private void scheduleHideControls() {
        removeCallbacks(hideControlsTask);
        if (state == STATE_PLAYING) {
            postDelayed(hideControlsTask, HIDE_CONTROLS_DELAY);
        }
    }

    private void updateProgress() {
        if (mediaInterface == null || trackingTouch) {
            return;
        }
        long duration = Math.max(mediaInterface.getDuration(), 0);
        long position = Math.min(Math.max(mediaInterface.getCurrentPosition(), 0), duration);
        progressBar.setMax((int) duration);
        progressBar.setProgress((int) position);
        currentTimeTextView.setText(formatTime(position));
        totalTimeTextView.setText(formatTime(duration));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressTask);
        removeCallbacks(hideControlsTask);
        super.onDetachedFromWindow();
    }

    private TextView timeText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return textView;
    }

    /** Milliseconds as mm:ss, or hh:mm:ss from one hour on. */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
