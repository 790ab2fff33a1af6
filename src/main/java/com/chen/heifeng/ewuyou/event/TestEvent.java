/*
 * Empty class with no fields, methods or constructor of its own.
 */
package com.chen.heifeng.ewuyou.event;

public class TestEvent {
}
