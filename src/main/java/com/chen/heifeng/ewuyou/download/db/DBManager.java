/*
 * Singleton front end for the download database: each public method forwards to one
 * TasksManagerDBController, which this class builds once in its private constructor and keeps for
 * the life of the instance. Callers reach it only through getImpl(). deleteCourseById is the one
 * method that adds work: besides removing task rows, it cancels those tasks' downloads and deletes
 * their files and the course folder.
 */
package com.chen.heifeng.ewuyou.download.db;

import android.util.Log;

import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.download.utils.TaskUtils;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 单例
 * 提供对数据库直接操作的实例
 */

public class DBManager {

    private final String TAG = DBManager.class.getSimpleName();
    private TasksManagerDBController dbController;

    /**
     * The second argument is stored as the task's file path, not as its id; the new row gets
     * status 0 and the current launch count.
     */
    public void addTask(String urlPath, String id, long courseId, CourseDetailsBean.DataBean.AudioListBean bean){
        dbController.addTask(urlPath,id,courseId,bean);
    }

    public void addTask(String urlPath, String id, long courseId, long task_id, String name){
        dbController.addTask(urlPath,id,courseId,task_id,name);
    }

    public List<ModelTasksManager> getAllTasksByStatus(int status){
        return dbController.getAllTasksByStatus(status);
    }

    /**
     * Besides the status, the row's count column is overwritten with the current launch count;
     * true means at least one row with that id changed.
     */
    public boolean updateTaskStatus(long id,int status){
        return dbController.updateTaskStatus(id,status);
    }

    public void addOneCourse(long id, String name, String cover_url){
        dbController.addOneCourse(id,name,cover_url);
    }

    public int getMineDownloadCourseCount(){
        return dbController.getMineDownloadCourseCount();
    }

    public List<ModelCourseDetails> getFinishCourse(){
        return dbController.getFinishCourse();
    }

    public List<ModelCourseDetails> getDownloadCourse(){
        return dbController.getDownloadCourse();
    }

    public List<ModelTasksManager> getDownloadTaskByCourseId(long c_id,boolean isFinished){
        return dbController.getDownloadTaskByCourseId(c_id,isFinished);
    }

    public Map<Long, ModelTasksManager> getDownloadTaskByCourseId_map(long c_id){
        return dbController.getDownloadTaskByCourseId_map(c_id);
    }

    /**
     * Private so that only HolderClass can build the instance.
     */
    private DBManager() {
        dbController = new TasksManagerDBController();
    }

    public void deleteCourseById(long id, boolean isFinished){

        // The child tasks are read before the rows are deleted because their urls and paths are
        // needed afterwards.
        List<ModelTasksManager> childTasks = dbController.getDownloadTaskByCourseId(id,isFinished);

        dbController.deleteCourseById(id,isFinished);

        File file = new File(TaskUtils.getParentPath(id));

        for(ModelTasksManager modelTasksManager : childTasks){
            // A task is rebuilt from the same url, course folder and file name so that cancel()
            // targets that download.
            DownloadTask task = new DownloadTask.Builder(modelTasksManager.getUrl(), file).
                    setFilename(TaskUtils.getTaskFileName(modelTasksManager.getUrl())).build();
            task.cancel();
            // A file that cannot be deleted is only logged and the loop goes on to the next task.
            if(!new File(modelTasksManager.getPath()).delete()){
                Log.w(TAG, "delete $child failed!");
            }
        }

        // 检测是否已经删除完 只要最后一个目录这里还有文件 就删除失败
        String[] list = file.list();
        // The folder is removed only when it is empty or cannot be listed; any file left there
        // keeps it in place.
        if (list == null || list.length == 0) {
            if (!file.delete()) {
                Log.w(TAG, "delete $queueDir failed!");
            }
        }
    }

    /**
     * Tasks with status 0, the status every new task row starts with.
     */
    public List<ModelTasksManager> getDownloadingTasks(){
        return dbController.getAllTasksByStatus(0);
    }

    /**
     * The JVM initializes this holder on the first getImpl() call, so the DBManager and its
     * controller are created once, on first use.
     */
    private static final class HolderClass {
        private static final DBManager INSTANCE = new DBManager();
    }

    public static DBManager getImpl() {
        return HolderClass.INSTANCE;
    }
}
