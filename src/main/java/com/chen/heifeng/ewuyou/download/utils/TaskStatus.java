/*
 * Keeps one status string per download URL in a lazily created singleton map, separate from the
 * status held in the task's tags. Tasks that share a URL share a status, and a later save replaces
 * an earlier one. getStatus returns null for a URL that was never saved.
 */
package com.chen.heifeng.ewuyou.download.utils;

import com.liulishuo.okdownload.DownloadTask;

import java.util.HashMap;
import java.util.Map;

public class TaskStatus {

    private static TaskStatus mInstance = null;
    private Map<String, String> taskStatusMap;
    /**
     * Status values this class names for use with saveStatus.
     */
    public static final String taskStart = "taskStart";
    public static final String connected = "connected";
    public static final String progress = "progress";
    public static final String retry = "retry";

    public static synchronized TaskStatus getInstance() {
        if (mInstance == null) {
            synchronized (TaskStatus.class) {
                if (mInstance == null) {
                    mInstance = new TaskStatus();
                }
            }
        }
        return mInstance;
    }

    public TaskStatus() {
        taskStatusMap = new HashMap<>();
    }

    public void saveStatus(DownloadTask downloadTask, String status) {
        taskStatusMap.put(downloadTask.getUrl(), status);
    }

    public String getStatus(DownloadTask downloadTask) {
        return taskStatusMap.get(downloadTask.getUrl());
    }
}
