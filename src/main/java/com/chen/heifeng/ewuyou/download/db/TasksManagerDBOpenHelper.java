/*
 * Creates and versions the database file behind TasksManagerDBController: it builds the task and
 * course tables on first open and handles one schema step.
 */
package com.chen.heifeng.ewuyou.download.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.chen.heifeng.ewuyou.common.BaseApp;

class TasksManagerDBOpenHelper extends SQLiteOpenHelper {

    // 数据库名
    public static final String DATABASE_NAME = "tasksmanager.db";
    // 数据库版本
    public static final int DATABASE_VERSION = 6;

    public TasksManagerDBOpenHelper() {
        super(BaseApp.getInstance(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建存储下载信息的表
        String sql = "CREATE TABLE IF NOT EXISTS "+ TasksManagerDBController.TASK_TABLE_NAME  + String.format("(%s INTEGER PRIMARY KEY, %s BIGINT, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s INTEGER,%s INTEGER)", "id", "c_id","name","url","path","status","count");
        // IF NOT EXISTS makes this a no-op for a table that is already there.
        db.execSQL(sql);
        // 创建存储课程信息的表 这里的id对应的是一个课程，在下载任务中的c_id体现
        sql = "CREATE TABLE IF NOT EXISTS "+ TasksManagerDBController.COURSE_TABLE_NAME  + String.format("(%s INTEGER PRIMARY KEY, %s VARCHAR, %s VARCHAR)", "id", "name","cover_url");
        db.execSQL(sql);
    }

    @Override
    /**
     * oldVersion 当前版本
     * newVersion 将要更新到的版本
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the exact step from 5 to 6 clears the task table; other version pairs, such as 4 to
        // 6, change nothing, and the course table is never touched.
        if (oldVersion == 5 && newVersion == 6) {
            db.delete(TasksManagerDBController.TASK_TABLE_NAME, null, null);
        }
    }
}
