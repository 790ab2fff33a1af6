/*
 * Forces the text onto one line and ends text that does not fit with an ellipsis.
 */
package com.chen.heifeng.ewuyou.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行显示的textview，超出部分以省略号结尾（例如个人中心的数字）
 */
public class SingleLineTextView extends AppCompatTextView {

    public SingleLineTextView(Context context) {
        super(context);
        init();
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor runs this after super has applied the XML attributes, so these settings
     * replace any line count or ellipsize given in the layout.
     */
    private void init() {
        setSingleLine(true);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
