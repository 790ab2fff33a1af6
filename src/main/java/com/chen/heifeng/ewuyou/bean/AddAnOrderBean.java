/*
 * Holds the reply of the add-order request: a status code, a message and a nested DataBean
 * describing the order to pay for.
 */
package com.chen.heifeng.ewuyou.bean;

/**
 * 新增订单：orders/add 返回；H5 的支付桥接也传入 DataBean 的 JSON
 */
public class AddAnOrderBean {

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
     * 订单
     */
    public static class DataBean {

        /**
         * 订单id，原样作为支付接口的订单号
         */
        private String orderId;

        /**
         * 订单名称，作为支付描述
         */
        private String orderName;

        /**
         * 订单金额（元），原样作为支付金额
         */
        private String money;

        /**
         * All three order fields are strings, and none of them is validated or converted here.
         * They keep exactly the text that the reply or the H5 JSON carried.
         */
        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        /**
         * Because money is a string, an amount such as "9.90" keeps its trailing zero; no rounding
         * or numeric conversion happens in this bean.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
