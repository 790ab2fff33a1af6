/*
 * Popup message at the top of the screen that closes itself after a countdown. get builds a new
 * popup on each call, full width, 46dp high, not focusable and with a transparent background.
 * showNoButton hides the message text and shows the popup at the top of the decor view for 3 s.
 * showHasButton sets a clickable message, drops the popup below the anchor offset by the status
 * bar height for 2.5 s, and notifies PopOnCall when it ends. dismiss cancels the timer first, so
 * closing by hand stops the pending timer callbacks.
 */
package com.chen.heifeng.ewuyou.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.R;

/**
 * desc   : 顶部定时消失的提示弹窗
 */

public class PopUtil extends PopupWindow {
    private CountDownTimer countDownTimer;
    private Activity activity;
    private View     anchorView;
    private View     mContentView;
    private TextView tvMsg;

    private PopUtil(Activity activity, View view) {
        this.activity = activity;
        anchorView = view;
        mContentView = LayoutInflater
                .from(activity).inflate(R.layout.toast_modify_info_success, null);
        tvMsg = mContentView.findViewById(R.id.tv_msg);
        initWindow();
    }

    private void initWindow() {
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 46dp in pixels, e.g. 138 px at density 3.0 (46 * 3 + 0.5, then truncated).
        setHeight(dip2px(activity, 46));
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0x0000));
    }

    public static PopUtil get(Activity activity, View view) {
        return new PopUtil(activity, view);
    }

    /**
     * The popup first appears on the first onTick, which CountDownTimer delivers right after
     * start, and onTick repeats about once a second until 3 s have passed.
     */
    public PopUtil showNoButton(int layoutResID) {
        tvMsg.setVisibility(View.GONE);
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);


            }

            @Override
            public void onFinish() {
                //计时结束关闭弹窗
                if (isShowing()) dismiss();
            }
        };
        countDownTimer.start();
        return this;
    }

    public PopUtil showHasButton(String msg, PopOnCall popOnClick) {
        tvMsg.setText(msg);
        tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popOnClick != null) popOnClick.onClick(v);
            }
        });

        countDownTimer = new CountDownTimer(2500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Resources resources = activity.getResources();
                // Reads the platform's status_bar_height dimension, so the popup sits below the
                // status bar.
                int statusBarHeight = resources.getDimensionPixelSize(
                        resources.getIdentifier("status_bar_height", "dimen", "android"));

                showAsDropDown(anchorView, 0, statusBarHeight, Gravity.TOP);
            }

            @Override
            public void onFinish() {
                //计时结束关闭弹窗
                if (isShowing()) {
                    dismiss();
                    if (popOnClick != null) popOnClick.onFinish();
                }
            }
        };
        countDownTimer.start();
        return this;
    }

    @Override
    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.dismiss();
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface PopOnCall {
        //点击跳转
        void onClick(View view);

        //弹出窗消失
        void onFinish();
    }
}
