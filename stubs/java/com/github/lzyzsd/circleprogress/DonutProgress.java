/*
 * Stand-in (not the real library): replaces com.github.lzyzsd.circleprogress.DonutProgress. The served
 * 1.1.0 lacks setAttributeResourceId/getAttributeResourceId, which the app calls. Written from the app's
 * calls (download/listener/*, download/queue/*, download/utils/*): a ring that fills with the progress,
 * with an image in the middle (the attribute resource id) or, without one, the percentage.
 *
 * Optional XML attributes, read by name when the app declares them (declare-styleable "DonutProgress"
 * in res/values/attrs.xml): donut_max (integer), donut_progress (integer), donut_finished_color and
 * donut_unfinished_color (color), donut_finished_stroke_width and donut_unfinished_stroke_width
 * (dimension), donut_text_color (color), donut_text_size (dimension), donut_inner_drawable (reference).
 */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

public class DonutProgress extends View {

    private int max = 100;
    private int progress;
    private int finishedStrokeColor = Color.rgb(60, 71, 84);
    private int unfinishedStrokeColor = Color.rgb(220, 220, 220);
    private float finishedStrokeWidth;
    private float unfinishedStrokeWidth;
    private int textColor = Color.rgb(60, 71, 84);
    private float textSize;
    private int attributeResourceId;
    private Drawable innerDrawable;

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF finishedRect = new RectF();
    private final RectF unfinishedRect = new RectF();

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        finishedStrokeWidth = dp(2);
        unfinishedStrokeWidth = dp(2);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        readAttributes(context, attrs);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeCap(Paint.Cap.ROUND);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The library's attributes are not in the app's R at compile time, so they are looked up by name. */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        max = Math.max(0, readInt(context, attrs, "donut_max", max));
        progress = clamp(readInt(context, attrs, "donut_progress", progress));
        finishedStrokeColor = readColor(context, attrs, "donut_finished_color", finishedStrokeColor);
        unfinishedStrokeColor = readColor(context, attrs, "donut_unfinished_color", unfinishedStrokeColor);
        finishedStrokeWidth = readDimension(context, attrs, "donut_finished_stroke_width", finishedStrokeWidth);
        unfinishedStrokeWidth = readDimension(context, attrs, "donut_unfinished_stroke_width", unfinishedStrokeWidth);
        textColor = readColor(context, attrs, "donut_text_color", textColor);
        textSize = readDimension(context, attrs, "donut_text_size", textSize);
        int drawableId = readResourceId(context, attrs, "donut_inner_drawable");
        if (drawableId != 0) {
            setAttributeResourceId(drawableId);
        }
    }

    private TypedArray obtain(Context context, AttributeSet attrs, String name) {
        int attrId = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrId == 0) {
            return null;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attrId});
        if (!array.hasValue(0)) {
            array.recycle();
            return null;
        }
        return array;
    }

    private int readInt(Context context, AttributeSet attrs, String name, int fallback) {
        TypedArray array = obtain(context, attrs, name);
        if (array == null) {
            return fallback;
        }
        int value = array.getInt(0, fallback);
        array.recycle();
        return value;
    }

    private int readColor(Context context, AttributeSet attrs, String name, int fallback) {
        TypedArray array = obtain(context, attrs, name);
        if (array == null) {
            return fallback;
        }
        int value = array.getColor(0, fallback);
        array.recycle();
        return value;
    }

    private float readDimension(Context context, AttributeSet attrs, String name, float fallback) {
        TypedArray array = obtain(context, attrs, name);
        if (array == null) {
            return fallback;
        }
        float value = array.getDimension(0, fallback);
        array.recycle();
        return value;
    }

    private int readResourceId(Context context, AttributeSet attrs, String name) {
        TypedArray array = obtain(context, attrs, name);
        if (array == null) {
            return 0;
        }
        int value = array.getResourceId(0, 0);
        array.recycle();
        return value;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Unlike the library's setMax, which ignores a value of zero or less, this stub accepts
        // it: a negative max becomes 0, and the progress is then clamped to 0.
        this.max = Math.max(0, max);
        progress = clamp(progress);
        invalidate();
    }

    public void setProgress(int progress) {
        // This stub clamps the progress to 0..max, so 150 with max 100 shows a full ring. The
        // library instead wraps a progress above max with a modulo, so 150 with max 100 shows 50.
        this.progress = clamp(progress);
        invalidate();
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(value, max));
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    /** The drawable resource shown in the middle of the ring (0 shows the percentage instead). */
    public int getAttributeResourceId() {
        return attributeResourceId;
    }

    public void setAttributeResourceId(int attributeResourceId) {
        this.attributeResourceId = attributeResourceId;
        innerDrawable = attributeResourceId == 0 ? null : ContextCompat.getDrawable(getContext(), attributeResourceId);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(40);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(width, height);
        if (diameter <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float stroke = Math.max(finishedStrokeWidth, unfinishedStrokeWidth);
        float radius = (diameter - stroke) / 2f;

        unfinishedPaint.setColor(unfinishedStrokeColor);
        unfinishedPaint.setStrokeWidth(unfinishedStrokeWidth);
        unfinishedRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(unfinishedRect, 0, 360, false, unfinishedPaint);

        float sweep = max > 0 ? 360f * progress / max : 0f;
        if (sweep > 0) {
            finishedPaint.setColor(finishedStrokeColor);
            finishedPaint.setStrokeWidth(finishedStrokeWidth);
            finishedRect.set(unfinishedRect);
            canvas.drawArc(finishedRect, -90, sweep, false, finishedPaint);
        }

        float inner = diameter - 2 * stroke;
        if (innerDrawable != null) {
            // inside the ring, at its own size if that fits
            int drawableWidth = innerDrawable.getIntrinsicWidth() > 0 ? innerDrawable.getIntrinsicWidth() : (int) inner;
            int drawableHeight = innerDrawable.getIntrinsicHeight() > 0 ? innerDrawable.getIntrinsicHeight() : (int) inner;
            float scale = Math.min(1f, inner / Math.max(drawableWidth, drawableHeight));
            int w = (int) (drawableWidth * scale);
            int h = (int) (drawableHeight * scale);
            innerDrawable.setBounds((int) (cx - w / 2f), (int) (cy - h / 2f), (int) (cx + w / 2f), (int) (cy + h / 2f));
            innerDrawable.draw(canvas);
        } else {
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            String text = (max > 0 ? progress * 100L / max : 0) + "%";
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, cx, baseline, textPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
