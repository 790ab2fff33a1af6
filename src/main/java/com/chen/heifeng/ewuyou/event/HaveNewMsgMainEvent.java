/*
 * Immutable event carrying the new-message count for the main page, set at construction.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 有新消息EVENT(主页)
 */
public class HaveNewMsgMainEvent {
    private int newMsgCount;

    public HaveNewMsgMainEvent(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }
}
