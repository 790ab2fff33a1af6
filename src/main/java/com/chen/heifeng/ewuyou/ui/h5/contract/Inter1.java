/*
 * Declares a single no-argument show method for implementers.
 */
package com.chen.heifeng.ewuyou.ui.h5.contract;

public interface Inter1 {

    void show();

}
