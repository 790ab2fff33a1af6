/*
 * Draws a play/pause button whose look and click behaviour follow a status code kept in
 * PlayerStatus static fields, so all instances share one state. setPlayer_status writes that state
 * and updates the icon and overlay. Playing starts in STATUS_PLAY_01 with the overlay shown, and
 * after disappearTime a Timer task moves it to STATUS_PLAY_02, which hides the overlay. Clicks
 * toggle between playing and paused, post a sticky ShowFloatPlayerEvent and call the OnController,
 * while init loads a rounded background image. Window attach and detach restart or tear down the
 * timer.
 */
package com.chen.heifeng.ewuyou.utils.player.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.event.ShowFloatPlayerEvent;
import com.chen.heifeng.ewuyou.utils.PixelUtils;
import com.chen.heifeng.ewuyou.utils.player.listener.PlayerStatus;
import com.hjq.toast.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class AudioPlayerButton extends LinearLayout {

    private ImageView btnControl;
    private OnController onController;
    /**
     * Delay in milliseconds before a shown overlay goes from STATUS_PLAY_01 to STATUS_PLAY_02; a
     * change only affects timers scheduled afterwards.
     */
    private long disappearTime = 3 * 1000;      //initialize 3s dismiss time
    private RelativeLayout mPlayerOverlay;    //Overlay over the playback button
    /**
     * Created lazily on the first STATUS_PLAY_01 and cancelled and nulled on detach, since a
     * cancelled Timer cannot schedule again.
     */
    private Timer timer;
    /**
     * Pending auto-hide task; null when nothing is scheduled, which onAttachedToWindow checks.
     */
    private TimerTask timerTask;

    public void setDisappearTime(long disappearTime) {
        this.disappearTime = disappearTime;
    }

    /**
     * Gates starting playback from the paused state; when false a click shows a toast instead.
     */
    private boolean allowPlayAll = false;

    public AudioPlayerButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        // Applying the shared status at construction makes a new button match the state set by
        // other player views.
        setPlayer_status(PlayerStatus.details_player_status);
    }

    /**
     * Writes both shared status fields, then refreshes this button; every branch cancels any
     * pending auto-hide first, so at most one task is queued.
     */
    public void setPlayer_status(int player_status) {
        PlayerStatus.details_player_status = player_status;
        PlayerStatus.player_status = player_status;
        if (PlayerStatus.details_player_status == PlayerStatus.STATUS_PLAY_01) {
            btnControl.setImageResource(R.mipmap.ic_player_stop_play);
            mPlayerOverlay.setAlpha(1);
            cancelTimer();
            if (timer == null) {
                timer = new Timer();
            }
            // The task runs on the Timer thread, so it hops to the UI thread before touching
            // views; the context is cast to Activity, so the button must be hosted in one.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (getContext() != null) {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Re-checks the status because a click may have paused or changed
                                // it while the task waited.
                                if (PlayerStatus.details_player_status == PlayerStatus.STATUS_PLAY_01) {
                                    setPlayer_status(PlayerStatus.STATUS_PLAY_02);
                                }
                            }
                        });
                    }
                }
            };
            // After a period of time (disappearTime) execution
            timer.schedule(timerTask, disappearTime);
        } else if (PlayerStatus.details_player_status == PlayerStatus.STATUS_PLAY_02) {
            cancelTimer();
            btnControl.setImageResource(R.mipmap.ic_player_stop_play);
            mPlayerOverlay.setAlpha(0);
        } else if (PlayerStatus.details_player_status == PlayerStatus.STATUS_PAUSE) {
            cancelTimer();
            btnControl.setImageResource(R.mipmap.ic_player_play);
            mPlayerOverlay.setAlpha(1);
        } else {
            // Any other code, such as STATUS_NONE, hides both the icon and the overlay.
            cancelTimer();
            btnControl.setImageDrawable(null);
            mPlayerOverlay.setAlpha(0);
        }
    }

    public void setAllowPlayAll(boolean allowPlayAll) {
        this.allowPlayAll = allowPlayAll;
    }


    /**
     * Sets the play gate and loads bgUrl as a bitmap; once ready, its rounded copy replaces the
     * default background set in initView.
     */
    public void init(boolean allowPlayAll, String bgUrl) {
        this.allowPlayAll = allowPlayAll;
        Glide.with(getContext())
                .asBitmap()
                .load(bgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {

                        Bitmap bitmap = getRoundedCornerBitmap(resource, PixelUtils.dip2px(3));
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        setBackground(drawable);
                    }
                });
    }

    /**
     * Paints an anti-aliased rounded rectangle, then draws the bitmap with SRC_IN so its pixels
     * are kept only where that shape is opaque, cutting off the corners; the output matches the
     * input size.
     */
    private Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Cancels and drops the pending task but keeps the Timer itself for reuse; purge frees the
     * cancelled entry from its queue.
     */
    private void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            //Remove cancelled tasks from the timer's queue
            timer.purge();
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_audio_player_btn, this);
        setBackgroundResource(R.drawable.bg_dcdcdc_c3);
        btnControl = findViewById(R.id.iv_control);
        mPlayerOverlay = findViewById(R.id.r_player_mongolia);
        // Click flow: STATUS_PLAY_01 pauses, STATUS_PAUSE starts playback if allowed, and
        // STATUS_PLAY_02 only brings the overlay back and restarts its hide timer.
        btnControl.setOnClickListener(v -> {
            // Clicks do nothing in STATUS_NONE.
            if (PlayerStatus.details_player_status == PlayerStatus.STATUS_NONE) {
                return;
            }
            if (PlayerStatus.details_player_status == PlayerStatus.STATUS_PLAY_01) {
                // A sticky post keeps the latest float-player visibility for subscribers that
                // register later.
                EventBus.getDefault().postSticky(new ShowFloatPlayerEvent(false));
                setPlayer_status(PlayerStatus.STATUS_PAUSE);
                if (onController != null) {
                    onController.pause();
                }
            } else if (PlayerStatus.details_player_status == PlayerStatus.STATUS_PAUSE) {
                // Without play-all permission the toast stops playback from starting, and the
                // status stays STATUS_PAUSE.
                if (!allowPlayAll) {
                    ToastUtils.show("请购买课程");
                    return;
                }
                EventBus.getDefault().postSticky(new ShowFloatPlayerEvent(true));
                setPlayer_status(PlayerStatus.STATUS_PLAY_01);
                if (onController != null) {
                    onController.play();
                }
            } else if (PlayerStatus.details_player_status == PlayerStatus.STATUS_PLAY_02) {
                setPlayer_status(PlayerStatus.STATUS_PLAY_01);
            }
        });
        // Tapping the overlay area in STATUS_PLAY_02 shows it again, the same as tapping the icon.
        mPlayerOverlay.setOnClickListener(v -> {
            if (PlayerStatus.details_player_status == PlayerStatus.STATUS_PLAY_02) {
                setPlayer_status(PlayerStatus.STATUS_PLAY_01);
            }
        });
    }

    public void setOnController(OnController onController) {
        this.onController = onController;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the auto-hide after reattachment, since onDetachedFromWindow cancelled any
        // pending task while the status stayed STATUS_PLAY_01.
        if (PlayerStatus.details_player_status == PlayerStatus.STATUS_PLAY_01 && timerTask == null) {
            setPlayer_status(PlayerStatus.STATUS_PLAY_01);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Tears the timer down completely so its thread stops; setPlayer_status creates a fresh
        // Timer if playing resumes.
        cancelTimer();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Callbacks to the hosting view when the user starts or pauses playback; they run after the
     * status has already changed.
     */
    public interface OnController {
        void play();

        void pause();
    }

}
