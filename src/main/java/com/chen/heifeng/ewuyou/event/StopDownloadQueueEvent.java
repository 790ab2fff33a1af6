/*
 * Immutable event carrying the id of the course whose download queue it names.
 */
package com.chen.heifeng.ewuyou.event;

public class StopDownloadQueueEvent {
    private long courseId;

    public StopDownloadQueueEvent(long courseId) {
        this.courseId = courseId;
    }

    public long getCourseId() {
        return courseId;
    }
}
