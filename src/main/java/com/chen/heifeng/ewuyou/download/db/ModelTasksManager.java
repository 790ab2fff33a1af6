/*
 * Mutable record for one download-task row, turned into database values by toContentValues; it has
 * no parcel support. c_id links each task to a course row's id. An instance whose fields were
 * never set writes 0 for every number and null for every string.
 */
package com.chen.heifeng.ewuyou.download.db;

import android.content.ContentValues;

/**
 * 下载任务表 tasksmanger 的一行：一个章节音频的下载记录。
 * id 是章节音频的id（主键），c_id 是所属课程的id。
 */
public class ModelTasksManager {

    /**
     * 表 tasksmanger 的列名
     */
    public static final String ID = "id";
    public static final String C_ID = "c_id";
    public static final String NAME = "name";
    public static final String URL = "url";
    public static final String PATH = "path";
    public static final String STATUS = "status";
    /**
     * Column names must match the table's schema, because toContentValues uses them as keys.
     */
    public static final String COUNT = "count";

    /**
     * 章节音频id，主键
     */
    private long id;
    /**
     * 所属课程的id
     */
    private long c_id;
    /**
     * 任务名称（章节名称，没有时为文件名）
     */
    private String name;
    /**
     * 下载地址
     */
    private String url;
    /**
     * 本地文件路径
     */
    private String path;
    /**
     * 下载状态：0 下载中，1 已完成，-1 失败或暂停
     */
    private int status;
    /**
     * 写入或更新该记录时 App 的启动次数，用来判断是否本次启动中的下载
     */
    private int count;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getC_id() {
        return c_id;
    }

    public void setC_id(long c_id) {
        this.c_id = c_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int; nothing here limits the value to 0, 1 or -1.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    /**
     * Stored as given; comparing it with the current launch count is left to whoever reads the
     * row.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 转成插入 tasksmanger 表的一行，包含全部 7 列
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        // All seven columns are put, id included, so the values describe a complete row with its
        // own key.
        cv.put(ID, id);
        cv.put(C_ID, c_id);
        cv.put(NAME, name);
        cv.put(URL, url);
        cv.put(PATH, path);
        // A status set out of its expected range is written into the row unchanged.
        cv.put(STATUS, status);
        cv.put(COUNT, count);
        return cv;
    }

    @Override
    public String toString() {
        return "ModelTasksManager{" +
                "id=" + id +
                ", c_id=" + c_id +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", status=" + status +
                ", count=" + count +
                '}';
    }
}
