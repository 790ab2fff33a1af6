package com.chen.heifeng.ewuyou.event;

/**
 * 刷新下载列表EVENT
 */
public class RefreshDownloadListEvent {
    /**
     * Which download list should reload, matched against DownloadFragment's type: 0 finished,
     * 1 downloading. Fixed at construction.
     */
    private int status;

    public RefreshDownloadListEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
