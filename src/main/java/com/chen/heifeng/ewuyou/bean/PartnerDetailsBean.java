/*
 * Holds the response for a user's partner application progress. It carries a step number, an
 * approval flag that is only meaningful at the final step, a deposit amount kept as text, and an
 * HTML description of the benefits. All members are plain accessors with no checks.
 */
package com.chen.heifeng.ewuyou.bean;

/**
 * 合伙人详情：partner/detail 返回
 */
public class PartnerDetailsBean {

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
     * 合伙人申请进度
     */
    public static class DataBean {

        /**
         * 申请进度：0 未申请，1 已提交资料，2 审核中，3 审核失败，4 审核完成
         */
        private int step;

        /**
         * step 为 4 时：1 审核通过，其它为未通过
         */
        private int isAuth;

        /**
         * 保证金金额
         */
        private String money;

        /**
         * 合伙人权益说明 HTML
         */
        private String right;

        /**
         * Step 4 alone does not mean approval. For example, step 4 with isAuth 0 is a finished
         * review that did not pass, and step 4 with isAuth 1 is approved.
         */
        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        /**
         * The amount is a String, so any arithmetic needs parsing first. Nothing here checks its
         * format.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Returned as raw HTML. This class neither escapes nor strips it.
         */
        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }
}
