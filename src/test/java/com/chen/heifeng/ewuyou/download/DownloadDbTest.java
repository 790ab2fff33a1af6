/*
 * Checks DBManager on its own, with no screen involved. It adds one course and two tasks, reads
 * the tasks back in id order, then marks the first one finished. The last asserts check that
 * getFinishCourse and the true/false task queries split the course's tasks by that status.
 */
package com.chen.heifeng.ewuyou.download;

import static org.junit.Assert.assertEquals;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.download.db.ModelCourseDetails;
import com.chen.heifeng.ewuyou.download.db.ModelTasksManager;

import org.junit.Test;

import java.util.List;

public class DownloadDbTest extends AppTestCase {

    @Test
    public void storesCoursesAndTheirTasks() {
        DBManager db = DBManager.getImpl();
        db.addOneCourse(7, "课程", "http://127.0.0.1/cover.png");
        db.addTask("http://127.0.0.1/a.mp3", "/sdcard/a.mp3", 7, 70, "第一讲");
        db.addTask("http://127.0.0.1/b.mp3", "/sdcard/b.mp3", 7, 71, "第二讲");

        // The map's order is not relied on; sorting by id puts 第一讲, the task added first, at index
        // 0.
        List<ModelTasksManager> tasks = db.getDownloadTaskByCourseId_map(7).values().stream()
                .sorted((a, b) -> Long.compare(a.getId(), b.getId())).collect(java.util.stream.Collectors.toList());
        assertEquals(2, tasks.size());
        assertEquals("第一讲", tasks.get(0).getName());
        assertEquals("/sdcard/b.mp3", tasks.get(1).getPath());

        // Status 1 makes the task finished: course 7 then appears in getFinishCourse, and the true
        // and false queries return one task each.
        db.updateTaskStatus(tasks.get(0).getId(), 1);
        List<ModelCourseDetails> finished = db.getFinishCourse();
        assertEquals(1, finished.size());
        assertEquals("课程", finished.get(0).getName());
        assertEquals(1, db.getDownloadTaskByCourseId(7, true).size());
        assertEquals(1, db.getDownloadTaskByCourseId(7, false).size());
    }
}
