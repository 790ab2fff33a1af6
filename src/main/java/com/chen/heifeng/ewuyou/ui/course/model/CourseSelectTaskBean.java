/*
 * Mutable pair of one audio entry and one video entry taken from a course details response.
 */
package com.chen.heifeng.ewuyou.ui.course.model;

import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;

public class CourseSelectTaskBean {

    private CourseDetailsBean.DataBean.AudioListBean audioListBean;
    private CourseDetailsBean.DataBean.VideoListBean videoListBean;

    /**
     * Neither argument is checked, so either field may be null, and the getters return exactly
     * what the constructor or setters stored.
     */
    public CourseSelectTaskBean(CourseDetailsBean.DataBean.AudioListBean audioListBean, CourseDetailsBean.DataBean.VideoListBean videoListBean) {
        this.audioListBean = audioListBean;
        this.videoListBean = videoListBean;
    }



    public CourseDetailsBean.DataBean.AudioListBean getAudioListBean() {
        return audioListBean;
    }

    public void setAudioListBean(CourseDetailsBean.DataBean.AudioListBean audioListBean) {
        this.audioListBean = audioListBean;
    }

    public CourseDetailsBean.DataBean.VideoListBean getVideoListBean() {
        return videoListBean;
    }

    public void setVideoListBean(CourseDetailsBean.DataBean.VideoListBean videoListBean) {
        this.videoListBean = videoListBean;
    }
}
