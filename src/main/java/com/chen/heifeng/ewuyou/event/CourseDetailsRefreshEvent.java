/*
 * Empty marker event; subscribers react to its type alone, with no data.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 课程详情页面刷新的event
 */
public class CourseDetailsRefreshEvent {


    public CourseDetailsRefreshEvent() {
    }
}
