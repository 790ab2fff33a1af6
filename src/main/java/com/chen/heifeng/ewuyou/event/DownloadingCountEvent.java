/*
 * Immutable event carrying a single download count, fixed when it is constructed.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 正在下载的个数
 */
public class DownloadingCountEvent {

    private int count;

    public DownloadingCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
