/*
 * Carries one course-progress record: course, chapter, finish flag, playback second and total
 * length. Every field has a setter, so a receiver can adjust the record after construction.
 * toString prints all five values.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 保存课程进度EVENT
 */
public class SaveHistoryEvent {
    /**
     * 课程 ID (必填)
     */
    private long courseId;
    /**
     * 章节 ID (必填)
     */
    private long fileId;
    /**
     * 是否阅读完毕/听完毕了
     */
    private int isFinish;
    /**
     * 播放到第几秒
     */
    private long second;
    /**
     * 整个时长有多长
     */
    private long fileSecond;

    /**
     * The arguments follow the field order. second and fileSecond are both longs, so passing them
     * swapped compiles without warning.
     */
    public SaveHistoryEvent(long courseId, long fileId, int isFinish, long second, long fileSecond) {
        this.courseId = courseId;
        this.fileId = fileId;
        this.isFinish = isFinish;
        this.second = second;
        this.fileSecond = fileSecond;
    }

    public long getFileSecond() {
        return fileSecond;
    }

    public void setFileSecond(long fileSecond) {
        this.fileSecond = fileSecond;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    /**
     * Lists all five fields in declaration order, which makes a posted record easy to read in a
     * log line.
     */
    @Override
    public String toString() {
        return "SaveHistoryEvent{" +
                "courseId=" + courseId +
                ", fileId=" + fileId +
                ", isFinish=" + isFinish +
                ", second=" + second +
                ", fileSecond=" + fileSecond +
                '}';
    }
}
