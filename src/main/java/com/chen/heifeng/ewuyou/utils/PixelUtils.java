/*
 * Converts between px, dp and sp using the application's display metrics. It uses density for dp
 * and scaledDensity for sp, which also follows the user's font size setting. Each result is
 * rounded by adding 0.5 before the cast to int.
 */
package com.chen.heifeng.ewuyou.utils;

import com.chen.heifeng.ewuyou.common.BaseApp;

public class PixelUtils {

    public static int px2dip(float pxValue) {
        float scale = BaseApp.getInstance().getResources().getDisplayMetrics().density;
        // With density 2.0, 45 px gives 22.5 + 0.5 = 23.0, which casts to 23.
        return (int)(pxValue / scale + 0.5F);
    }

    public static int dip2px(float dpValue) {
        float scale = BaseApp.getInstance().getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5F);
    }

    public static int px2sp(float pxValue) {
        float fontScale = BaseApp.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int)(pxValue / fontScale + 0.5F);
    }

    public static int sp2px(float spValue) {
        float fontScale = BaseApp.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int)(spValue * fontScale + 0.5F);
    }

}
