/*
 * Empty marker event with no fields; the type itself is the signal.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 课程已经看到哪里了
 */
public class ResetCurrentIndexEvent {
    public ResetCurrentIndexEvent() {
    }
}
