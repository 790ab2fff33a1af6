/*
 * Holds one level of a region lookup: a status code, a message and the child regions under a given
 * parent id. Passing a returned id back as the next pid walks down the hierarchy one level per
 * request.
 */
package com.chen.heifeng.ewuyou.bean;

import java.util.List;

/**
 * 根据父id查询地区：district/findDistrictBypId 返回
 */
public class FindDistrictBypIdBean {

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
     * May be null or empty, in which case there is no id to pass on as the next pid.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个地区
     */
    public static class DataBean {

        /**
         * 地区id，作为下一级的 pid
         */
        private long id;

        /**
         * 地区名称
         */
        private String name;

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
