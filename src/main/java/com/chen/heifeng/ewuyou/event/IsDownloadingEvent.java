/*
 * Immutable event carrying a count of running downloads, fixed at construction.
 */
package com.chen.heifeng.ewuyou.event;

public class IsDownloadingEvent {
    private int downloadingCount;

    public IsDownloadingEvent(int downloadingCount) {
        this.downloadingCount = downloadingCount;
    }

    public int getDownloadingCount() {
        return downloadingCount;
    }
}
