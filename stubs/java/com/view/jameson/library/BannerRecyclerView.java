/*
 * Stand-in (not the real library): replaces com.view.jameson.library.BannerRecyclerView of the
 * "card scale banner" library, which no registry serves. Written from the app's use
 * (ui/mine/activity/InviteRewardActivity, layout id recycler_view): a horizontal RecyclerView of cards
 * that BannerScaleHelper pages one card at a time.
 */
package com.view.jameson.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class BannerRecyclerView extends RecyclerView {

    /** A fling moves at most about one card, so it is slowed to this share of its speed. */
    private static final float FLING_SCALE = 0.5f;

    public BannerRecyclerView(Context context) {
        super(context);
    }

    public BannerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int) (velocityX * FLING_SCALE), (int) (velocityY * FLING_SCALE));
    }
}
