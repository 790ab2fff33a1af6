/*
 * Implements both interfaces, and its one empty show method satisfies both identical declarations.
 */
package com.chen.heifeng.ewuyou.ui.h5.contract;

/**
 * 多态的一些写法
 * */
public class test implements Inter1,Inter2 {

    @Override
    public void show() {
    }


}
