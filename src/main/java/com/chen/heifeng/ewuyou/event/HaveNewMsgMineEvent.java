/*
 * Immutable event carrying the new-message count for the personal center, set only at
 * construction.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 有新消息EVENT(个人中心)
 */
public class HaveNewMsgMineEvent {
    private int newMsgCount;

    public HaveNewMsgMineEvent(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }
}
