/*
 * Formats counts for display, turning values of 10000 and up into a number of ten-thousands
 * followed by "W".
 */
package com.chen.heifeng.ewuyou.utils;

public class NumUtils {

    /**
     * 将一个≥10000 的数目转为 W
     * @param num
     * @return
     */
    public static String num2Str(int num) {
        String value = "" + num;
        if(num >= 10000) {
            // For example, 12345 becomes doubleSave2(1.2345) + "W". Smaller values, including
            // negatives, are printed as plain integers.
            value = Utils.doubleSave2(num / 10000.0) + "W";
        }
        return value;
    }


}
