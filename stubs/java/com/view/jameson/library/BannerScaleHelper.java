/*
 * Stand-in (not the real library): replaces com.view.jameson.library.BannerScaleHelper of the
 * "card scale banner" library, which no registry serves. Written from the app's calls
 * (ui/mine/presenter/InviteRewardActivityPresenter): new BannerScaleHelper(),
 * attachToRecyclerView(BannerRecyclerView) and getCurrentItem(). It snaps the cards one page at a time
 * with a PagerSnapHelper, shrinks the cards beside the centre one and tracks the centred card.
 */
package com.view.jameson.library;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BannerScaleHelper {

    /** Scale of a card one whole card width away from the centre. */
    private static final float SIDE_SCALE = 0.85f;

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private BannerRecyclerView recyclerView;
    private int currentItem;

    public void attachToRecyclerView(final BannerRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        snapHelper.attachToRecyclerView(recyclerView);
        // Cards of a fixed width get room before the first and after the last one, so that every
        // card, the end ones too, can snap to the centre.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                int position = parent.getChildAdapterPosition(view);
                if (params == null || params.width <= 0 || position == RecyclerView.NO_POSITION) {
                    return;
                }
                int room = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                int inset = Math.max(0, (room - params.width) / 2);
                if (position == 0) {
                    outRect.left = inset;
                }
                if (position == state.getItemCount() - 1) {
                    outRect.right = inset;
                }
            }
        });
        // Also called with 0, 0 after each layout, so new data is scaled before any scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                onCardsMoved();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onCardsMoved();
                }
            }
        });
    }

    /** Adapter position of the card nearest the centre (0 before any card is laid out). */
    public int getCurrentItem() {
        return currentItem;
    }

    private void onCardsMoved() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        if (layoutManager.getChildCount() == 0) {
            currentItem = 0;
            return;
        }
        float center = recyclerView.getWidth() / 2f;
        float nearest = Float.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null || child.getWidth() == 0) {
                continue;
            }
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float distance = Math.abs(childCenter - center);
            float fraction = Math.min(1f, distance / child.getWidth());
            float scale = 1f - (1f - SIDE_SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (distance < nearest) {
                int position = recyclerView.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION) {
                    nearest = distance;
                    currentItem = position;
                }
            }
        }
    }
}
