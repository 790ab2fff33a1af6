/*
 * Writes error-level logs and splits messages longer than 2000 characters into chunks of at most
 * 2000, so each Log.e call gets a bounded piece. The one-argument form uses the fixed tag
 * "LogUtils".
 */
package com.chen.heifeng.ewuyou.utils;

import android.util.Log;

public class LogUtils {

    private final static int MAX_LENGTH = 2000;

    /**
     * 对数据量过大，无法打印完全的数据分多次输出
     * @param tag
     * @param message
     */
    public static void e(String tag, String message) {
        if(message.length() > MAX_LENGTH) {
            // For example, 4500 characters give length 2 and a remainder of 500, so logTime is 3,
            // with chunks 0–2000, 2000–4000 and 4000–end. Each chunk is prefixed with "====>".
            // Messages of 2000 characters or fewer go out unchanged, and a null message throws at
            // length().
            int length = message.length() / MAX_LENGTH;
            //打印次数，如果有余数，多出来的打印一次
            int logTime = (message.length() % MAX_LENGTH == 0 ? length : length + 1);
            for (int i = 0; i < logTime; i++) {
                int start = i * MAX_LENGTH;
                int end = (i + 1) * MAX_LENGTH;
                if(end > message.length()) {        //这是最后一次，最后一次直接输出
                    Log.e(tag, "====>" + message.substring(start));
                }else Log.e(tag, "====>" + message.substring(start, end));
            }
        }else Log.e(tag, message);
    }

    /**
     * 对数据量过大，无法打印完全的数据分多次输出
     * @param message
     */
    public static void e(String message) {
        e("LogUtils", message);
    }


}
