/*
 * A seek bar that draws a time string such as "00:00/00:00" over its own track, centred on the
 * thumb, and reports the thumb's position to an indicator listener. Each constructor leads to
 * init, which builds the text paint, pads both ends by half a thumb width and installs an inner
 * platform listener that forwards touch start and stop. Every onDraw measures the text, places it
 * from the progress ratio and, when a listener is set, passes it the progress and an x offset for
 * an indicator of width mIndicatorWidth. setCurProgressStr swaps the text and asks for a redraw.
 */
package com.chen.heifeng.ewuyou.utils.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.chen.heifeng.ewuyou.R;

/**
 * 功能：带指示器的滑动进度条
 */
public class EwuyouSeekBar extends AppCompatSeekBar {

    private Paint mPaint;
    private Rect mProgressTextRect = new Rect();

    /**
     * Converted to pixels once while the object is built; used both for the side padding and for
     * the text and indicator positions in onDraw.
     */
    private int mThumbWidth = dp2px(58);
    private int mIndicatorWidth = dp2px(58);
    private EwuyouSeekBar.OnIndicatorSeekBarChangeListener mIndicatorSeekBarChangeListener;

    /**
     * Drawn unchanged on every onDraw; its length is read there, so it must not be null.
     */
    private String curProgressStr = "00:00/00:00";

    public EwuyouSeekBar(Context context) {
        this(context, null);
    }

    public EwuyouSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public EwuyouSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 这几项初始化必须的
        TextPaint _paint = new TextPaint();
        _paint.setAntiAlias(true);
        _paint.setColor(Color.parseColor("#E1E1E1"));
        _paint.setTextSize(sp2px(10));
        mPaint = _paint;
        // Half a thumb of padding on each side keeps a thumb-wide block centred on the thumb
        // inside the view at both 0 and max.
        setPadding(mThumbWidth / 2, 0, mThumbWidth / 2, 0);

        // The argument is a SeekBar.OnSeekBarChangeListener, so this reaches the platform setter
        // rather than the overload below. Progress changes are not forwarded here; onDraw reports
        // them.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mIndicatorSeekBarChangeListener != null) {
                    mIndicatorSeekBarChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mIndicatorSeekBarChangeListener != null) {
                    mIndicatorSeekBarChangeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    /**
     * 设置当前播放时间刷新
     */
    public void setCurProgressStr(String str) {
        curProgressStr = str;
        // postInvalidate may be called from a non-UI thread, so a player callback can refresh the
        // text directly.
        postInvalidate();//通知ui刷新
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制进度提示文本
        String text = curProgressStr;
        mPaint.getTextBounds(text, 0, text.length(), mProgressTextRect);
        // For example, progress 30 of max 100 gives 0.3.
        float progressRatio = (float) getProgress() / getMax();

        // The text width is halved in integer arithmetic. Example: thumb 174px, text 120px, ratio
        // 0.5, width 1000: offset = 27 - 87 = -60, so x = 440. At ratio 0 the text spans 27..147,
        // centred on x 87, which is the thumb centre in the padding.
        float offset = (mThumbWidth - mProgressTextRect.width()) / 2 - mThumbWidth * progressRatio;

        // Baseline at half the height plus half the text height, which roughly centres the text
        // vertically.
        canvas.drawText(text, getWidth() * progressRatio +
                        offset,
                getHeight() / 2f + mProgressTextRect.height() / 2f,
                mPaint);

        if (mIndicatorSeekBarChangeListener != null) {
            // Left edge of an indicator centred on the thumb. With both widths 174px, the middle
            // term is 0, so ratio 0.5 and width 1000 give 500 - 87 = 413.
            float indicatorOffset = (getWidth() * progressRatio) -
                    (mIndicatorWidth - mThumbWidth) / 2 - (mThumbWidth * progressRatio);
            // Fires on every draw, not only on drags, so a setCurProgressStr refresh also moves
            // the indicator.
            mIndicatorSeekBarChangeListener.onProgressChanged(this, getProgress(), indicatorOffset);
        }
    }

    /**
     * 仿系统SeekBar滑动监听器
     */
    public void setOnSeekBarChangeListener(final OnIndicatorSeekBarChangeListener listener) {
        // Only stores the listener; onDraw and the inner platform listener read it.
        mIndicatorSeekBarChangeListener = listener;
    }

    /**
     * 仿系统SeekBar滑动监听器
     */
    public interface OnIndicatorSeekBarChangeListener {
        /**
         * offset is the x position in pixels, from this view's left edge, for the indicator's left
         * edge.
         */
        void onProgressChanged(final SeekBar seekBar, final int progress, final float offset);

        void onStartTrackingTouch(final SeekBar seekBar);

        void onStopTrackingTouch(final SeekBar seekBar);
    }

    public int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
