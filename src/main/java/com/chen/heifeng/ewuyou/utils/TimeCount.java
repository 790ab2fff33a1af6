/*
 * Counts down 60 seconds in one-second ticks, showing the remaining seconds on an optional
 * TextView and keeping it unclickable until the end, when the label and clickability are restored.
 * Nothing runs until the caller invokes start().
 */
package com.chen.heifeng.ewuyou.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {
    private TextView textView;

    public TimeCount(TextView textView) {
        super(60000,1000);
        this.textView = textView;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,400 ms left shows as (59s).
        String time = "("+millisUntilFinished/1000+"s)";
        setButtonInfo(time,false);
    }

    @Override
    public void onFinish() {
        setButtonInfo("获取验证码",true);
    }

    private void setButtonInfo(String text,boolean canClick){
        if(textView!=null){
            textView.setText(text);
            textView.setClickable(canClick);
        }
    }
}
