package com.chen.heifeng.ewuyou.ui.h5.bean;

/**
 * 课程点击：H5 桥接 clickBookListBd 传入的 JSON
 */
public class ClickCourseBean {

    /**
     * 课程id
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
