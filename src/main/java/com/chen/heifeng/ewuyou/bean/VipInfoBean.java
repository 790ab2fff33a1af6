/*
 * Holds the membership offer reply. The outer class carries code and message, and its DataBean
 * gives the price in score and in money, the validity window, and two HTML blocks describing
 * benefits. It has no logic, and every value is stored as received.
 */
package com.chen.heifeng.ewuyou.bean;

/**
 * 会员信息：user/vipInfo 返回
 */
public class VipInfoBean {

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 会员价格与权益
     */
    public static class DataBean {

        /**
         * 开通会员所需鹅卵石
         */
        private double score;

        /**
         * 会员价格（元/年）
         */
        private double money;

        /**
         * 会员有效期开始
         */
        private String startDate;

        /**
         * 会员有效期结束
         */
        private String endDate;

        /**
         * 会员权益 HTML
         */
        private String rights;

        /**
         * 更多权益 HTML
         */
        private String detail;

        /**
         * Both prices are doubles, so a value such as 99.9 may not be exact. Format it for
         * display, and do not compare amounts with ==.
         */
        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        /**
         * The dates are kept as unparsed strings, and this class fixes no format for them.
         */
        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        /**
         * rights and detail are HTML markup, so rendering them as plain text shows the tags.
         */
        public String getRights() {
            return rights;
        }

        public void setRights(String rights) {
            this.rights = rights;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
