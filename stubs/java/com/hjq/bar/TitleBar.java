/*
 * Stand-in (not the real library): replaces com.hjq.bar.TitleBar of the hjq "AndroidProject"
 * template's title-bar module, which no registry serves. Written from the app's calls only
 * (common/MyWebViewActivity, common/MyActivity, action/TitleBarAction, PayResultActivity, VipActivity,
 * AskPartnerActivity, AllCourseActivityPresenter, InviteRewardActivity, DownloadDetailsActivity):
 * setTitle, setLeftIcon, setTitleColor, getTitleView, getRightView, setOnTitleBarListener.
 *
 * A FrameLayout holding three TextViews built in code: a back button on the left (appcompat's
 * back arrow unless leftIcon says otherwise), the title in the centre and a text button on the
 * right, shown only when it has a text. From a layout it reads android:title (or app:title) and,
 * when the app declares these attributes in res/values/attrs.xml, app:leftIcon (reference) and
 * app:rightTitle (string).
 * Without a background of its own it is white. Unless the height is fixed, it is 48dp tall plus
 * its vertical padding (ImmersionBar adds the status bar height as top padding).
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.Arrays;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * Click callbacks of the three parts of the bar.
     */
    public interface OnTitleBarListener {
        void onLeftClick(View v);

        void onTitleClick(View v);

        void onRightClick(View v);
    }

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;

    /** Bar height without padding, 48dp. */
    private final int mBarHeight;

    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBarHeight = dp(48);
        int horizontalPadding = dp(15);

        mLeftView = new TextView(context);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        mLeftView.setCompoundDrawablePadding(dp(5));
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftView.setTextColor(Color.parseColor("#666666"));
        mLeftView.setContentDescription("返回");

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(Color.parseColor("#222222"));

        mRightView = new TextView(context);
        mRightView.setGravity(Gravity.CENTER_VERTICAL);
        mRightView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightView.setTextColor(Color.parseColor("#666666"));

        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Keeps a long title clear of the two buttons.
        titleParams.leftMargin = dp(60);
        titleParams.rightMargin = dp(60);
        addView(mTitleView, titleParams);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);

        readAttributes(context, attrs, defStyleAttr);

        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * android:title is always read. app:title, app:leftIcon and app:rightTitle are read only if
     * an attribute of that name is declared in the app's resources.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        int appTitle = appAttr(context, "title");
        int appLeftIcon = appAttr(context, "leftIcon");
        int appRightTitle = appAttr(context, "rightTitle");
        // obtainStyledAttributes needs the ids in ascending order; undeclared ones (0) are left out.
        int[] ids = new int[]{android.R.attr.title, appTitle, appLeftIcon, appRightTitle};
        int count = 0;
        for (int id : ids) {
            if (id != 0) {
                ids[count++] = id;
            }
        }
        ids = Arrays.copyOf(ids, count);
        Arrays.sort(ids);

        Drawable leftIcon = null;
        boolean hasLeftIcon = false;
        TypedArray array = context.obtainStyledAttributes(attrs, ids, defStyleAttr, 0);
        try {
            CharSequence title = array.getText(Arrays.binarySearch(ids, android.R.attr.title));
            if (title == null && appTitle != 0) {
                title = array.getText(Arrays.binarySearch(ids, appTitle));
            }
            mTitleView.setText(title);
            if (appRightTitle != 0) {
                mRightView.setText(array.getText(Arrays.binarySearch(ids, appRightTitle)));
            }
            // Without a right title there is no right button to tap.
            mRightView.setVisibility(TextUtils.isEmpty(mRightView.getText()) ? GONE : VISIBLE);
            if (appLeftIcon != 0) {
                int index = Arrays.binarySearch(ids, appLeftIcon);
                hasLeftIcon = array.hasValue(index);
                int iconId = array.getResourceId(index, 0);
                if (iconId != 0) {
                    leftIcon = AppCompatResources.getDrawable(context, iconId);
                }
            }
        } finally {
            array.recycle();
        }
        if (!hasLeftIcon) {
            leftIcon = AppCompatResources.getDrawable(context,
                    androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        }
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
    }

    /**
     * The id of an attribute declared by the app (or a library merged into it), or 0.
     */
    private static int appAttr(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    getPaddingTop() + getPaddingBottom() + mBarHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    /**
     * Replaces the back icon with a drawable resource.
     */
    public void setLeftIcon(@DrawableRes int id) {
        Drawable icon = id != 0 ? AppCompatResources.getDrawable(getContext(), id) : null;
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
