package com.chen.heifeng.ewuyou.utils.player.listener;

/**
 * Every callback carries the course_id that the reported value belongs to.
 */
public interface AudioControlListener {
    void setCurPositionTime(int course_id, long curPositionTime);

    void setBufferedPositionTime(int course_id, long bufferedPositionTime);

    void isPlay(int course_id, boolean isPlay);

    void setDurationTime(int course_id, long time);

    void setDurationTimeString(int course_id, String time);

    void setCurTimeString(int course_id, String time);
}
