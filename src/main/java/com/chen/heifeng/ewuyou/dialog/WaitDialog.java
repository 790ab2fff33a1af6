/*
 * Builder for the wait dialog. It sets the wait layout and keeps its message view so text can be
 * set before the dialog is shown; everything else comes from the BaseDialog builder.
 */
package com.chen.heifeng.ewuyou.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.R;
import com.hjq.base.BaseDialog;

/**
 *    desc   : 等待加载弹窗（转圈和可选的提示文字）
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private final TextView mMessageView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_wait);
            // Looked up right after setContentView, because the view exists only once that layout
            // is set.
            mMessageView = findViewById(R.id.tv_wait_message);
        }

        /**
         * 消息文本可以不用填写，为空时只显示转圈
         */
        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            // null and "" both count as empty; the text is still set before the view is hidden.
            mMessageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }
    }
}
