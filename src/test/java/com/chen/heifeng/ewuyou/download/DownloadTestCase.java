package com.chen.heifeng.ewuyou.download;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.bean.LoginBean;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.download.db.ModelCourseDetails;
import com.chen.heifeng.ewuyou.download.utils.TaskUtils;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The download screens' tests: okdownload's provider is created as the system does at the app's start
 * (Robolectric does not create the manifest's providers), and a user logs in with the stand-in's answers.
 */
public abstract class DownloadTestCase extends AppTestCase {

    static final String PHONE = "13800000001";

    @Before
    public void createDownloadProvider() {
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        forgetDownloads();
    }

    /** The download database and the login outlive a test (static): no test sees another's. */
    @After
    public void forgetDownloads() {
        DataUtils.cleanLoginDatas();
        List<ModelCourseDetails> courses = DBManager.getImpl().getFinishCourse();
        courses.addAll(DBManager.getImpl().getDownloadCourse());
        for (ModelCourseDetails course : courses) {
            DBManager.getImpl().deleteCourseById(course.getId(), true);
            DBManager.getImpl().deleteCourseById(course.getId(), false);
        }
    }

    /** The course's chapters as course/detail gives them. */
    static List<CourseDetailsBean.DataBean.AudioListBean> chapters(long courseId) {
        return Http.getInstance(RuntimeEnvironment.getApplication())
                .getCourseDetails(courseId, DataUtils.getUser_id()).blockingFirst().getData().getAudioList();
    }

    /** Records a course and a chapter of it as the course page and the download listener do, with the given status. */
    static void record(long courseId, CourseDetailsBean.DataBean.AudioListBean chapter, int status) {
        DBManager.getImpl().addOneCourse(courseId, "课程" + courseId, server.baseUrl() + "files/cover-" + courseId + ".png");
        DBManager.getImpl().addTask(chapter.getUrl(), TaskUtils.getTaskPath(courseId, chapter.getUrl()), courseId, chapter);
        if (status != 0) {
            DBManager.getImpl().updateTaskStatus(chapter.getId(), status);
        }
    }

    /** Logs in as the app does after user/login and auth/authorize. */
    static void logIn(String phone) {
        DataUtils.cleanLoginDatas();
        LoginBean login = smsLogin(phone);
        String token = accessToken(login.getData());
        DataUtils.saveLoginData(login.getData());
        DataUtils.setToken(token);
        DataUtils.setPassword(login.getData().getUserPassword());
    }
}
