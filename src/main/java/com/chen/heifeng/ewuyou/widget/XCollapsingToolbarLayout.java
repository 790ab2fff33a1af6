/*
 * Extends CollapsingToolbarLayout to report when its scrims toggle between shown and hidden,
 * keeping the last state in a field and notifying an optional listener only when that state
 * changes.
 */
package com.chen.heifeng.ewuyou.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private boolean isScrimsShown;
    private OnScrimsListener mListener;

    public XCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The animate argument is ignored; the superclass is always asked to animate.
        super.setScrimsShown(shown, true);
        // Repeated calls with the same state notify nobody, and since the field starts false, a
        // first call with false is silent too.
        if (isScrimsShown != shown) {
            isScrimsShown = shown;
            if (mListener != null) {
                mListener.onScrimsStateChange(this, isScrimsShown);
            }
        }
    }

    public boolean isScrimsShown() {
        return isScrimsShown;
    }

    /**
     * Only one listener is held; null removes it.
     */
    public void setOnScrimsListener(OnScrimsListener listener) {
        mListener = listener;
    }

    public interface OnScrimsListener {
        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }
}
