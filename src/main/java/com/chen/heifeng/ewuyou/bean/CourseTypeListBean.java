/*
 * Holds the reply of the course-type list request: a status code, a message and a list of types,
 * each with an id and a name.
 */
package com.chen.heifeng.ewuyou.bean;

import java.util.List;

/**
 * 课程类型列表：course/typeList 返回
 */
public class CourseTypeListBean {

    /**
     * 接口状态码，"0" 表示成功，其它值时 message 为错误提示
     */
    private String code;

    /**
     * 接口返回的提示信息
     */
    private String message;

    /**
     * 返回的数据
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * May be null when the reply has no data, or empty; the types keep the order in which they
     * were set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个课程类型
     */
    public static class DataBean {

        /**
         * 类型id
         */
        private long id;

        /**
         * 类型名称
         */
        private String name;

        /**
         * The type id is a long and is kept apart from the display name.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
