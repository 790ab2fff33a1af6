/*
 * Dialog that shows guide text in a WebView from dialog_invite_guide; setGuideTxt hands the string
 * to WvUtils.loadData and returns the builder for chaining.
 */
package com.chen.heifeng.ewuyou.dialog;

import android.content.Context;
import android.webkit.WebView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.utils.WvUtils;
import com.hjq.base.BaseDialog;

public class InviteGuideDialog {
    public static final class Builder extends BaseDialog.Builder<Builder> {
        private WebView wvAgreementContent;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_invite_guide);
            initView();
        }

        private void initView() {
            wvAgreementContent = findViewById(R.id.wv_guide_content);
        }

        /**
         * Can be called any time after the constructor, since that is where the WebView is looked
         * up.
         */
        public Builder setGuideTxt(String guideTxt) {
            WvUtils.loadData(wvAgreementContent, guideTxt);
            return this;
        }
    }
}
