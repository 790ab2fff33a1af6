/*
 * A text view that always reports itself focused, so a marquee ellipsize setting keeps scrolling
 * without real focus.
 */
package com.chen.heifeng.ewuyou.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义textview跑马灯
 */
public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
