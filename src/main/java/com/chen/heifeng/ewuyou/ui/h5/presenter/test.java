/*
 * Declares an empty public class with no members.
 */
package com.chen.heifeng.ewuyou.ui.h5.presenter;

public class test {
}
