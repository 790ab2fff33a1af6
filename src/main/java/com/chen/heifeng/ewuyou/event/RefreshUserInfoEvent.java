/*
 * Empty marker event with no data; its type alone asks for a refresh.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 刷新用户信息 Event
 */
public class RefreshUserInfoEvent {

    public RefreshUserInfoEvent() {
    }
}
