/*
 * A RecyclerView that limits its measured height to a maximum read from its styleable attributes
 * and scrolls its contents beyond that. initialize reads the value in the XML constructors, and
 * onMeasure replaces the height spec with an AT_MOST spec of that size.
 */
package com.chen.heifeng.ewuyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.R;

/**
 * 带有最大高度的RecyclerView,超过高度时可以滚动
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * initialize is not called here, so mMaxHeight stays 0 and no limit applies.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    /**
     * This initializer runs before the constructor body, so the value that initialize reads is not
     * overwritten.
     */
    private int mMaxHeight = 0;    //最大高度

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Reads the first styleable attribute. The match_parent and wrap_content values are
        // negative and fail the > 0 test, so they leave the height unlimited.
        mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Example: with a 600px maximum and an EXACTLY 1000 spec from the parent, the view
        // measures under AT_MOST 600 and so is at most 600px tall.
        super.onMeasure(widthSpec, mMaxHeight > 0 ?
                View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST) : heightSpec);
    }
}
