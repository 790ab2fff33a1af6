/*
 * Masks a phone number for display, keeping its first three and last four characters.
 */
package com.chen.heifeng.ewuyou.utils;

public class PhoneUtils {

    /**
     * 对输入的手机号进行加密 前三位和后四位不变 其余变成星星
     * @return
     */
    public static String encryptionPhoneNum(String phone) {
        int length = phone.length();
        // An 11-digit number such as 13812345678 becomes 138****5678. Four characters or fewer are
        // returned unchanged, and a null phone throws at length().
        if(length > 4) {
            return phone.substring(0, 3) + "****" +
                    phone.substring(length - 4, length);
        }else {
            return phone;
        }
    }


}
