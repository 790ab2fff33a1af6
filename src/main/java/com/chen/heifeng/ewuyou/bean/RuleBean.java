/*
 * Holds the reply of the rule request: a status code, a message and one DataBean holding two HTML
 * strings. Which of the two a reader uses depends on the type the rule was requested for.
 */
package com.chen.heifeng.ewuyou.bean;

/**
 * 规则：sysCode/rule 返回
 */
public class RuleBean {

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
    private DataBean data;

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
     * Null until set, so calling getData().getRemark1() without checking code first throws
     * NullPointerException when data is absent.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 规则文本
     */
    public static class DataBean {

        /**
         * type 5 时的邀请攻略 HTML
         */
        private String remark1;

        /**
         * type 2 时的购买协议 HTML
         */
        private String remark2;

        /**
         * Both remark fields are raw HTML markup, so the tags appear literally if they are shown
         * as plain text.
         */
        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public String getRemark2() {
            return remark2;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }
    }
}
