/*
 * Dialog that shows purchase agreement text. The constructor inflates dialog_purchase_agreement
 * and finds its WebView, and setAgreementTxt loads the given string through WvUtils.loadData and
 * returns the builder for chaining.
 */
package com.chen.heifeng.ewuyou.dialog;

import android.content.Context;
import android.webkit.WebView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.utils.WvUtils;
import com.hjq.base.BaseDialog;

/**
 *    desc   : 购买协议
 */
public class PurchaseAgreementDialog {
    public static final class Builder extends BaseDialog.Builder<Builder> {
        private WebView wvAgreementContent;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_purchase_agreement);
            initView();
        }

        private void initView() {
            wvAgreementContent = findViewById(R.id.wv_agreement_content);
        }

        /**
         * Can be called any time after the constructor, which is where the WebView is found.
         */
        public Builder setAgreementTxt(String agreementTxt) {
            WvUtils.loadData(wvAgreementContent, agreementTxt);
            return this;
        }
    }
}
