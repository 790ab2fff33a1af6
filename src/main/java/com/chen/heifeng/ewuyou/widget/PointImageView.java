/*
 * Draws a filled red dot over the image when haveMessage is true. The setters store the flag and
 * the mode and ask for a redraw. onDraw then works out the dot's centre and radius from the
 * current size, padding and mode.
 */
package com.chen.heifeng.ewuyou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 带红点的ImageView（消息、下载角标）
 * setHaveMessage(true) draws a red dot over the icon; setPointMode picks where the dot sits and
 * how large it is.
 */
public class PointImageView extends AppCompatImageView {

    /**
     * 红点在整个控件的右上角，半径为控件短边的 1/8
     */
    public static final int MODE_VIEW_TOP_RIGHT = 1;
    /**
     * 红点在整个控件的左上角，半径为控件短边的 1/8
     */
    public static final int MODE_VIEW_TOP_LEFT = 2;
    /**
     * 小红点压在图标（内边距以内）的右上角，半径为图标短边的 1/10
     */
    public static final int MODE_ICON_TOP_RIGHT = 3;

    private static final int DOT_COLOR = Color.parseColor("#F4483B");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean haveMessage = false;
    private int pointMode = MODE_VIEW_TOP_RIGHT;

    public PointImageView(Context context) {
        super(context);
        init();
    }

    public PointImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setColor(DOT_COLOR);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 是否显示红点
     */
    public void setHaveMessage(boolean haveMessage) {
        // A redraw is requested only when the value changes, so setting the same value again costs
        // nothing.
        if (this.haveMessage != haveMessage) {
            this.haveMessage = haveMessage;
            invalidate();
        }
    }

    public boolean isHaveMessage() {
        return haveMessage;
    }

    /**
     * 红点位置/大小：MODE_VIEW_TOP_RIGHT、MODE_VIEW_TOP_LEFT、MODE_ICON_TOP_RIGHT；
     * 其他值按 MODE_VIEW_TOP_RIGHT 处理
     */
    public void setPointMode(int pointMode) {
        if (this.pointMode != pointMode) {
            this.pointMode = pointMode;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the dot lands on top of it.
        super.onDraw(canvas);
        if (!haveMessage) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float cx;
        float cy;
        float radius;
        switch (pointMode) {
            case MODE_VIEW_TOP_LEFT:
                // Example: a 48x40 view gives radius 40/8 = 5 and centre (5, 5), so the dot
                // touches the top and left edges.
                radius = Math.min(width, height) / 8f;
                cx = radius;
                cy = radius;
                break;
            case MODE_ICON_TOP_RIGHT:
                // The icon area is the view minus its padding. Example: a 48x48 view with padding
                // 8 on every side gives a 32x32 icon, radius 3.2 and centre (36.8, 11.2), inside
                // the icon's top-right corner.
                int iconWidth = width - getPaddingLeft() - getPaddingRight();
                int iconHeight = height - getPaddingTop() - getPaddingBottom();
                radius = Math.min(iconWidth, iconHeight) / 10f;
                cx = width - getPaddingRight() - radius;
                cy = getPaddingTop() + radius;
                break;
            case MODE_VIEW_TOP_RIGHT:
            default:
                // Example: a 48x40 view gives radius 5 and centre (43, 5), touching the top and
                // right edges.
                radius = Math.min(width, height) / 8f;
                cx = width - radius;
                cy = radius;
                break;
        }
        canvas.drawCircle(cx, cy, radius, mPaint);
    }
}
