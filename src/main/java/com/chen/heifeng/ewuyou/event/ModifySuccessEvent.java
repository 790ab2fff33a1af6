/*
 * Empty marker event with no fields or behavior of its own.
 */
package com.chen.heifeng.ewuyou.event;

public class ModifySuccessEvent {

    public ModifySuccessEvent() {
    }
}
