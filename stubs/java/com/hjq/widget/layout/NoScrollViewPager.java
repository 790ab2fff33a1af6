/*
 * Stand-in (not the real library): replaces com.hjq.widget.layout.NoScrollViewPager of the hjq
 * "AndroidProject" template's widget module, which no registry serves. The app uses it only from
 * layouts (activity_home's nsvp_home) and through ViewPager's own API (setCurrentItem): a ViewPager
 * whose pages change only in code, never by a swipe.
 */
package com.hjq.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Never takes the touch stream from the page, so children still get their clicks and scrolls.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Swipes are ignored.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
