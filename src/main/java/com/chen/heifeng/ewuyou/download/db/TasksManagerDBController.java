/*
 * Reads and writes two SQLite tables through one writable connection: a task table keyed by id,
 * whose c_id links each task to a row of the course table. Every query maps each cursor row to a
 * ModelTasksManager or ModelCourseDetails, walking from the last row back to the first, so lists
 * come back in reverse cursor order. Task inserts and status updates stamp the row's count column
 * with the launch count read once in the constructor. Numeric filters are concatenated straight
 * into the SQL text, and status 1 is what the finished queries select while status 0 is the
 * starting status.
 */
package com.chen.heifeng.ewuyou.download.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.common.BaseApp;
import com.chen.heifeng.ewuyou.download.utils.TaskUtils;
import com.chen.heifeng.ewuyou.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TasksManagerDBController {

    private final String TAG = TasksManagerDBController.class.getSimpleName();

    /**
     * Opened once in the constructor and used by every method; it is never closed here.
     */
    private final SQLiteDatabase db;

    /**
     * Copied from BaseApp when the controller is built, so every write made by this instance
     * stores the same count.
     */
    private int launch_count = 0;

    public static final String TASK_TABLE_NAME = "tasksmanger";
    public static final String COURSE_TABLE_NAME = "coursesmanger";

    /**
     * Opening the database through the helper creates the tables on first run or applies the
     * upgrade step.
     */
    public TasksManagerDBController() {
        TasksManagerDBOpenHelper openHelper = new TasksManagerDBOpenHelper();
        this.launch_count = BaseApp.getInstance().getCUR_LAUNCH_COUNT();
        db = openHelper.getWritableDatabase();
    }

    public List<ModelTasksManager> getAllTasks() {
        Cursor c = db
                .rawQuery("SELECT * FROM " + TASK_TABLE_NAME, null);
        List<ModelTasksManager> list = new ArrayList<>();
        ModelTasksManager modelTasksManager;
        try {
            // Starting at the last row and stepping back with moveToPrevious returns rows
            // newest-cursor-first; a false here means no rows, and the finally block still closes
            // the cursor.
            if(!c.moveToLast()) return list; // check whether the query result is empty!
            do {
                modelTasksManager = new ModelTasksManager();
                modelTasksManager.setId(c.getLong(c.getColumnIndex("id")));
                modelTasksManager.setC_id(c.getLong(c.getColumnIndex("c_id")));
                modelTasksManager.setName(c.getString(c.getColumnIndex("name")));
                modelTasksManager.setUrl(c.getString(c.getColumnIndex("url")));
                modelTasksManager.setPath(c.getString(c.getColumnIndex("path")));
                modelTasksManager.setStatus(c.getInt(c.getColumnIndex("status")));
                modelTasksManager.setCount(c.getInt(c.getColumnIndex("count")));
                list.add(modelTasksManager);
            } while (c.moveToPrevious());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * Same mapping as getAllTasks, limited to rows whose status equals the given value.
     */
    public List<ModelTasksManager> getAllTasksByStatus(int status) {
        Cursor c = db
                .rawQuery("SELECT * FROM " + TASK_TABLE_NAME + " WHERE status = " + status, null);
        List<ModelTasksManager> list = new ArrayList<>();
        ModelTasksManager modelTasksManager;
        try {
            if(!c.moveToLast()) return list; // check whether the query result is empty!
            do {
                modelTasksManager = new ModelTasksManager();
                modelTasksManager.setId(c.getLong(c.getColumnIndex("id")));
                modelTasksManager.setC_id(c.getLong(c.getColumnIndex("c_id")));
                modelTasksManager.setName(c.getString(c.getColumnIndex("name")));
                modelTasksManager.setUrl(c.getString(c.getColumnIndex("url")));
                modelTasksManager.setPath(c.getString(c.getColumnIndex("path")));
                modelTasksManager.setStatus(c.getInt(c.getColumnIndex("status")));
                modelTasksManager.setCount(c.getInt(c.getColumnIndex("count")));
                list.add(modelTasksManager);
            } while (c.moveToPrevious());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * 更新 Task 记录
     */
    public boolean updateTaskStatus(long id, int status) {
        // Both columns are written together, so a status change always also refreshes count to
        // this launch's value.
        ContentValues cv = new ContentValues();
        cv.put("status", status);
        cv.put("count", launch_count);
        return db.update(TASK_TABLE_NAME, cv, "id=?", new String[]{String.valueOf(id)}) > 0;
    }

    // 记录一个下载任务
    public ModelTasksManager addTask(String url, String path, long c_id, CourseDetailsBean.DataBean.AudioListBean bean) {
        // An empty url or path inserts nothing and returns null.
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) return null;

        String name = bean.getName();

        // 创建一个任务
        ModelTasksManager modelTasksManager = new ModelTasksManager();
        modelTasksManager.setId(bean.getId());
        // Without a name in the bean, the name is derived from the url by
        // TaskUtils.getTaskFileName.
        modelTasksManager.setName(TextUtils.isEmpty(name) ? TaskUtils.getTaskFileName(url) : name);
        modelTasksManager.setC_id(c_id);// 所属课程的id
        modelTasksManager.setUrl(url);
        modelTasksManager.setPath(path);
        modelTasksManager.setStatus(0); // 初始状态下是状态是0
        modelTasksManager.setCount(launch_count); // 本次启动的次数

        // 存储到数据库中
        boolean succeed = db.insert(TASK_TABLE_NAME, null,
                modelTasksManager.toContentValues()) != -1;
        Log.d(TAG, "新增一个任务，其succeed >> " + succeed + ", count >> " + modelTasksManager.getCount());
        // SQLiteDatabase.insert returns -1 on failure, for example when the id is already taken by
        // another row, in which case the existing row is left as it was and null is returned.
        return succeed ? modelTasksManager : null;
    }

    /**
     * Same as the bean overload, but the id and name come directly from the arguments.
     */
    public ModelTasksManager addTask(String url, String path, long c_id, long id, String name) {
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) return null;

        // 创建一个任务
        ModelTasksManager modelTasksManager = new ModelTasksManager();
        modelTasksManager.setId(id);
        modelTasksManager.setName(TextUtils.isEmpty(name) ? TaskUtils.getTaskFileName(url) : name);
        modelTasksManager.setC_id(c_id);// 所属课程的id
        modelTasksManager.setUrl(url);
        modelTasksManager.setPath(path);
        modelTasksManager.setStatus(0); // 初始状态下是状态是0
        modelTasksManager.setCount(launch_count); // 本次启动的次数

        // 存储到数据库中
        boolean succeed = db.insert(TASK_TABLE_NAME, null,
                modelTasksManager.toContentValues()) != -1;
        Log.d(TAG, "新增一个任务，其succeed >> " + succeed + ", count >> " + modelTasksManager.getCount());
        return succeed ? modelTasksManager : null;
    }

    public ModelCourseDetails addOneCourse(long id, String name, String cover_url) {
        // A course with an empty name or cover url is neither inserted nor updated, and null is
        // returned.
        if(TextUtils.isEmpty(name) || TextUtils.isEmpty(cover_url)) return null;

        ModelCourseDetails modelCourseDetails = new ModelCourseDetails();
        modelCourseDetails.setId(id);
        modelCourseDetails.setName(name);
        modelCourseDetails.setCover_url(cover_url);

        boolean succeed = db.insert(COURSE_TABLE_NAME, null,
                modelCourseDetails.toContentValues()) != -1;
        // When the insert fails, as it does if the id is already taken, the existing course row
        // gets the new name and cover url instead.
        if(!succeed) {
            ContentValues values = new ContentValues();
            values.put("name",name);
            values.put("cover_url",cover_url);
            int rowsAffected = db.update(COURSE_TABLE_NAME, values, "id=?", new String[]{String.valueOf(id)});
            //影响的行数为-1失败 否则成功
            succeed = rowsAffected != -1;
        }
        return succeed ? modelCourseDetails : null;
    }

    /**
     * Returns every course row, whether or not any task refers to it.
     */
    public List<ModelCourseDetails> getAllDownloadCourse() {
        Cursor c = db
                .rawQuery("SELECT * FROM " + COURSE_TABLE_NAME, null);
        List<ModelCourseDetails> list = new ArrayList<>();
        try {
            if(!c.moveToLast()) {
                LogUtils.e("获取所有任务 --> 无");
                return list;// check whether the query result is empty!
            }
            do {
                ModelCourseDetails modelCourseDetails = new ModelCourseDetails();
                modelCourseDetails.setId(c.getInt(c.getColumnIndex("id")));
                modelCourseDetails.setName(c.getString(c.getColumnIndex("name")));
                modelCourseDetails.setCover_url(c.getString(c.getColumnIndex("cover_url")));
                list.add(modelCourseDetails);
            } while (c.moveToPrevious());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * Counts courses that have at least one task with status 0 or 1; the IN subquery counts each
     * course once. Example: course 7 with three status-0 tasks and course 9 with only status -1
     * tasks gives 1.
     */
    public int getMineDownloadCourseCount() {
        Cursor c = db
                .rawQuery("SELECT * FROM " + COURSE_TABLE_NAME + " WHERE id IN (SELECT DISTINCT c_id FROM " + TASK_TABLE_NAME + " WHERE status = 0 OR status = 1)", null);
        int cnt = 0;
        try {
            if(!c.moveToLast()) {
                LogUtils.e("获取所有任务 --> 无");
                return 0;// check whether the query result is empty!
            }
            do {
                // Rows are only counted, not read.
                cnt++;
            } while (c.moveToPrevious());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return cnt;
    }

    /**
     * A course is listed if any one of its tasks has status 1, so a course with both finished and
     * unfinished tasks also appears in getDownloadCourse.
     */
    public List<ModelCourseDetails> getFinishCourse() {
        Cursor c = db
                .rawQuery("SELECT * FROM " + COURSE_TABLE_NAME + " WHERE id IN (SELECT DISTINCT c_id FROM " + TASK_TABLE_NAME + " WHERE status = 1)", null);
        List<ModelCourseDetails> list = new ArrayList<>();
        LogUtils.e(TAG, ">>>>>>> get all course (task status = 1) <<<<<<<");
        try {
            if(!c.moveToLast()) {
                LogUtils.e(TAG, "获取所有任务 --> 无");
                return list;// check whether the query result is empty!
            }
            do {
                ModelCourseDetails modelCourseDetails = new ModelCourseDetails();
                modelCourseDetails.setId(c.getInt(c.getColumnIndex("id")));
                modelCourseDetails.setName(c.getString(c.getColumnIndex("name")));
                modelCourseDetails.setCover_url(c.getString(c.getColumnIndex("cover_url")));
                list.add(modelCourseDetails);
            } while (c.moveToPrevious());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        LogUtils.e(TAG, "list.size() >> " + list.size());
        return list;
    }

    /**
     * Courses with at least one task whose status is not 1; courses whose tasks all have status 1
     * are left out.
     */
    public List<ModelCourseDetails> getDownloadCourse() {
        Cursor c = db
                .rawQuery("SELECT * FROM " + COURSE_TABLE_NAME + " WHERE id IN (SELECT DISTINCT c_id FROM " + TASK_TABLE_NAME + " WHERE status != 1)", null);
        LogUtils.e(TAG, ">>>>>>> get all course (task status != 1) <<<<<<<");
        List<ModelCourseDetails> list = new ArrayList<>();
        try {
            if(!c.moveToLast()) {
                LogUtils.e(TAG, "获取所有任务 --> 无");
                return list;// check whether the query result is empty!
            }
            do {
                ModelCourseDetails modelCourseDetails = new ModelCourseDetails();
                modelCourseDetails.setId(c.getInt(c.getColumnIndex("id")));
                modelCourseDetails.setName(c.getString(c.getColumnIndex("name")));
                modelCourseDetails.setCover_url(c.getString(c.getColumnIndex("cover_url")));
                list.add(modelCourseDetails);
            } while (c.moveToPrevious());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        LogUtils.e(TAG, "list.size() >> " + list.size());
        return list;
    }

    /**
     * Tasks of one course, excluding only those with status -1.
     */
    public List<ModelTasksManager> getDownloadTaskByCourseIdAndHaveStatus(long course_id) {
        Cursor c = db
                .rawQuery("SELECT * FROM " + TASK_TABLE_NAME + " WHERE c_id = " + course_id+ " AND status != -1", null);
        List<ModelTasksManager> list = new ArrayList<>();
        ModelTasksManager modelTasksManager;
        try {
            if(!c.moveToLast()) return list; // check whether the query result is empty!
            do {
                modelTasksManager = new ModelTasksManager();
                modelTasksManager.setId(c.getLong(c.getColumnIndex("id")));
                modelTasksManager.setC_id(c.getLong(c.getColumnIndex("c_id")));
                modelTasksManager.setName(c.getString(c.getColumnIndex("name")));
                modelTasksManager.setUrl(c.getString(c.getColumnIndex("url")));
                modelTasksManager.setPath(c.getString(c.getColumnIndex("path")));
                modelTasksManager.setStatus(c.getInt(c.getColumnIndex("status")));
                modelTasksManager.setCount(c.getInt(c.getColumnIndex("count")));
                list.add(modelTasksManager);
            } while (c.moveToPrevious());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    public List<ModelTasksManager> getDownloadTaskByCourseId(long course_id, boolean isFinished) {
        // isFinished picks the operator: for course 12 and false the filter becomes c_id = 12 AND
        // status != 1, for true it becomes status = 1.
        Cursor c = db
                .rawQuery("SELECT * FROM " + TASK_TABLE_NAME + " WHERE c_id = " + course_id+ " AND status " + (isFinished ? " = " : " != ") + "1", null);
        List<ModelTasksManager> list = new ArrayList<>();
        LogUtils.e(TAG, ">>>>>>> get all task(c_id = " + course_id + ") <<<<<<<");
        try {
            if(!c.moveToLast()) {
                LogUtils.e(TAG, "获取所有任务 --> 无");
                return list;// check whether the query result is empty!
            }
            do {
                ModelTasksManager modelTasksManager = new ModelTasksManager();
                modelTasksManager.setId(c.getLong(c.getColumnIndex("id")));
                modelTasksManager.setC_id(c.getLong(c.getColumnIndex("c_id")));
                modelTasksManager.setName(c.getString(c.getColumnIndex("name")));
                modelTasksManager.setUrl(c.getString(c.getColumnIndex("url")));
                modelTasksManager.setPath(c.getString(c.getColumnIndex("path")));
                modelTasksManager.setStatus(c.getInt(c.getColumnIndex("status")));
                modelTasksManager.setCount(c.getInt(c.getColumnIndex("count")));
                list.add(modelTasksManager);
            } while (c.moveToPrevious());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Each row is logged, which adds a log line per task on every call.
        for (ModelTasksManager modelTasksManager : list) {
            LogUtils.e(TAG, "modelTasksManager >> " + modelTasksManager.toString());
        }
        return list;
    }

    /**
     * All tasks of a course regardless of status, keyed by task id; since id is the primary key,
     * no entry overwrites another.
     */
    public Map<Long, ModelTasksManager> getDownloadTaskByCourseId_map(long course_id) {
        Cursor c = db
                .rawQuery("SELECT * FROM " + TASK_TABLE_NAME + " WHERE c_id = " + course_id, null);
        Map<Long, ModelTasksManager> map = new HashMap<>();
        try {
            if(!c.moveToLast()) return map; // check whether the query result is empty!
            do {
                ModelTasksManager modelTasksManager = new ModelTasksManager();
                modelTasksManager.setId(c.getLong(c.getColumnIndex("id")));
                modelTasksManager.setC_id(c.getLong(c.getColumnIndex("c_id")));
                modelTasksManager.setName(c.getString(c.getColumnIndex("name")));
                modelTasksManager.setUrl(c.getString(c.getColumnIndex("url")));
                modelTasksManager.setPath(c.getString(c.getColumnIndex("path")));
                modelTasksManager.setStatus(c.getInt(c.getColumnIndex("status")));
                modelTasksManager.setCount(c.getInt(c.getColumnIndex("count")));
                map.put(modelTasksManager.getId(),modelTasksManager);
            } while (c.moveToPrevious());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return map;
    }

    public void deleteCourseById(long course_id,boolean isFinished) {
        // Uses the same filter as getDownloadTaskByCourseId, so DBManager's earlier read lists
        // exactly the rows removed here; the course table row stays, and the course queries drop
        // it once no task refers to it.
        String sql = "delete from " + TASK_TABLE_NAME + " where c_id = " + course_id + " AND status" + (isFinished ? " = " : " != ") + "1";
        db.execSQL(sql);
    }

}
