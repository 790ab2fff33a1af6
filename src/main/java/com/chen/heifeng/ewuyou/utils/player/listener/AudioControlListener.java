package com.chen.heifeng.ewuyou.utils.player.listener;

/**
 * Every callback carries the position (item/row index) that the reported value belongs to.
 */
public interface AudioControlListener {
    void setCurPositionTime(int position, long curPositionTime);

    void setBufferedPositionTime(int position, long bufferedPositionTime);

    void isPlay(int position, boolean isPlay);

    void setDurationTime(int position, long time);

    void setDurationTimeString(int position, String time);

    void setCurTimeString(int position, String time);
}
