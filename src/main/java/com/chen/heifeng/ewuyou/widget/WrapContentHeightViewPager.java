/*
 * Sizes a ViewPager to the height of its current page instead of the height the parent offers.
 * Each measure pass measures every child with an unspecified height and caches heights for child
 * indices 0 to 2 in HeightBean entries. The current page's cached height then becomes an exact
 * height spec for the superclass measure. A bean's isFirst flag decides whether its height is
 * still refreshed on later passes.
 */
package com.chen.heifeng.ewuyou.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.chen.heifeng.ewuyou.utils.LogUtils;

public class WrapContentHeightViewPager extends ViewPager {

    @SuppressLint("UseSparseArrays")
    private SparseArray<HeightBean> mChildrenHeights = new SparseArray<>();
    /**
     * Child index whose non-WebView height keeps being re-read on every pass; other indices cache
     * theirs once. Defaults to 2.
     */
    private int wvPosi = 2;

    public WrapContentHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Pre-filling indices 0 to 2 lets onMeasure call get(i) and get(getCurrentItem()) for
        // values below 3 without a null check.
        mChildrenHeights.append(0, new HeightBean(true, 0));
        mChildrenHeights.append(1, new HeightBean(true, 0));
        mChildrenHeights.append(2, new HeightBean(true, 0));
    }

    public void setWvPosi(int wvPosi) {
        this.wvPosi = wvPosi;
    }

    @Override
    public int getChildCount() {
        return super.getChildCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int unspecifiedHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthMeasureSpec, unspecifiedHeightSpec);
            // Only indices 0 to 2 are tracked, and only while their isFirst is still true.
            if (3 > i && mChildrenHeights.get(i).isFirst) {
                if (child instanceof WebView) {
                    WebView webView = (WebView) child;
                    // The WebView branch leaves isFirst true, so its content height is read again
                    // on each pass.
                    mChildrenHeights.get(i).height = webView.getContentHeight();
                    LogUtils.e("vp.child高度(WebView) --> " + webView.getContentHeight());
                } else {
                    mChildrenHeights.get(i).height = child.getMeasuredHeight();
                    // After this read isFirst stays true only at wvPosi; with wvPosi 2, index 0's
                    // height freezes while index 2's keeps refreshing.
                    mChildrenHeights.get(i).isFirst = i == wvPosi;
                    LogUtils.e("vp.child高度(" + i + ") --> " + child.getMeasuredHeight());
                }
            }
        }
        int heightSpec;
        if (mChildrenHeights.size() > 0 && getCurrentItem() < 3) {
            // For example, current item 1 with a cached 800 measures the pager at exactly 800
            // pixels high.
            heightSpec = MeasureSpec.makeMeasureSpec(mChildrenHeights.get(getCurrentItem()).height, MeasureSpec.EXACTLY);
        } else {
            // Items from 3 upward have no cached height and use the parent's spec unchanged.
            heightSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    public void resetHeight(int cur) {
    }

    static class HeightBean {
        boolean isFirst;
        int height;

        HeightBean(boolean isFirst, int height) {
            this.isFirst = isFirst;
            this.height = height;
        }
    }

}
