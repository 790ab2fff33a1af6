/*
 * Shows the bundled Question.html page in the shared web-view screen. open starts it through
 * IntentUtil, loadH5File names the page, and initH5Contact adds no bridge handlers beyond the base
 * class's.
 */
package com.chen.heifeng.ewuyou.ui.h5;

import android.content.Context;

import com.chen.heifeng.ewuyou.common.MyWebViewActivity;
import com.chen.heifeng.ewuyou.ui.h5.bean.SharePromotionBean;
import com.chen.heifeng.ewuyou.utils.IntentUtil;

public final class QuestionActivity extends MyWebViewActivity {
    private SharePromotionBean promotionBean;

    public static void open(Context context) {
        IntentUtil.startActivity(context, QuestionActivity.class);
    }

    @Override
    protected String loadH5File() {
        return "Question.html";
    }

    @Override
    protected void initH5Contact() {
        super.initH5Contact();
    }

}
