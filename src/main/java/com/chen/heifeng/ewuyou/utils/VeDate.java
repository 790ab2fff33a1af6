/*
 * Holds the length of a day in milliseconds, 86,400,000, and parses "yyyy-MM-dd HH:mm:ss" strings
 * into epoch milliseconds in the default time zone, throwing ParseException for text that does not
 * match.
 */
package com.chen.heifeng.ewuyou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class VeDate {
    public static long ONE_DAY_STAMP;

    static {
        ONE_DAY_STAMP = 24 * 60 * 60 * 1000;
    }

    public static long getStampFromData(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return  format.parse(date).getTime();
    }
}
