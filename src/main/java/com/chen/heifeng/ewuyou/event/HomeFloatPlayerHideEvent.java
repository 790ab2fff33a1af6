/*
 * Empty marker event; receiving its type is the whole signal.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 隐藏全局播放器的事件
 */
public class HomeFloatPlayerHideEvent {
    public HomeFloatPlayerHideEvent() {
    }
}
