/*
 * Appends log lines to a TextView inside a ScrollView and keeps the view pinned to the bottom
 * unless the user is interacting. Touch events and a delayed Handler message together drive the
 * needAuto2Bottom flag, which updateDisplay reads before posting the scroll.
 */
package com.chen.heifeng.ewuyou.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.TextView;

public class TvLogUtils {

    private TextView textView;
    private ScrollView scrollView;

    public TvLogUtils(ScrollView scrollView,TextView textView) {
        this.scrollView = scrollView;
        this.textView = textView;

        // A Handler built without a Looper argument binds to the constructing thread's Looper, so
        // construct this on the UI thread. Returning false lets the message reach the default
        // handleMessage after the flag is set.
        uiHandler = new Handler((message -> {
            if (message.what == WHAT_NEED_AUTO_2_BOTTOM) {
                //此时用户已经停止滑动了, 可以移动到底部了
                needAuto2Bottom = true;
            }
            return false;
        }));
        scrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //当用户触摸的时候, 不允许自动移动到底部
                uiHandler.removeMessages(WHAT_NEED_AUTO_2_BOTTOM);
                needAuto2Bottom = false;
            }
            // Removing pending messages first restarts the one-second wait after each release, so
            // auto scroll resumes only a second after the last touch ends.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                uiHandler.removeMessages(WHAT_NEED_AUTO_2_BOTTOM);
                uiHandler.sendEmptyMessageDelayed(WHAT_NEED_AUTO_2_BOTTOM, 1000L);
            }
            // Returning false leaves the touch to the ScrollView, so scrolling still works.
            return false;
        });
    }

    private void updateDisplay(CharSequence msg) {
        // Clears all text once it exceeds 2500 lines, which bounds memory and layout cost.
        if (textView.getLineCount()>2500){
            textView.setText("");
        }
        textView.append(String.format("\n %s", msg));
        if (needAuto2Bottom) {
            // Posted so the scroll runs after the appended text has been laid out.
            scrollView.post(scroll2Bottom);
        }
    }

    private Handler uiHandler;

    /**
     * needAuto2Bottom starts false, so no auto scroll occurs until a touch has been released and a
     * second has passed.
     */
    private final int WHAT_NEED_AUTO_2_BOTTOM = 1;

    /**
     * 是否允许自动滑动到底部，用户触摸scrollView时禁止
     */
    private boolean needAuto2Bottom;
    /**
     * Field initializers run before the constructor body, so this runnable and the message
     * constant are ready when the listeners are registered.
     */
    private Runnable scroll2Bottom = new Runnable() {
        @Override
        public void run() {
            if (scrollView == null) {
                return;
            }
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };
}
