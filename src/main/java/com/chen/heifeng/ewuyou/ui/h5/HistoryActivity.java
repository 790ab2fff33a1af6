/*
 * Web-view screen for the history page: open starts it with no extras, and loadH5File names
 * "History.html".
 */
package com.chen.heifeng.ewuyou.ui.h5;

import android.content.Context;

import com.chen.heifeng.ewuyou.common.MyWebViewActivity;
import com.chen.heifeng.ewuyou.utils.IntentUtil;

public final class HistoryActivity extends MyWebViewActivity {

    public static void open(Context c){
        IntentUtil.startActivity(c,HistoryActivity.class);

    }
    @Override
    protected String loadH5File() {
        return "History.html";
    }

}
