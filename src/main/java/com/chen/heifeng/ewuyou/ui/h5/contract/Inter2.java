/*
 * Declares a no-argument show method with the same signature as Inter1's.
 */
package com.chen.heifeng.ewuyou.ui.h5.contract;

public interface Inter2 {

    void show();

}
