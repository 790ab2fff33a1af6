/*
 * Holds one page of invitation records: a status code, a message and a DataBean with the page's
 * records and paging figures. current counts from 1 and pages gives the page count. For example,
 * current 2 with pages 3 means one more page can be requested.
 */
package com.chen.heifeng.ewuyou.bean;

import java.util.List;

/**
 * 邀请记录分页：invitation/page 返回
 */
public class InviteRecordPageBean {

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
     * 分页数据
     */
    public static class DataBean {

        /**
         * 当前页的邀请记录
         */
        private List<RecordsBean> records;

        /**
         * 记录总数
         */
        private int total;

        /**
         * 每页条数
         */
        private int size;

        /**
         * 当前页码，从 1 开始
         */
        private int current;

        /**
         * 总页数
         */
        private int pages;

        /**
         * Holds the records of the current page only; may be null or empty when there are none.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * total counts records across all pages while size is the page length, so the last page
         * can hold fewer records than size.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * current is 1-based, so the first page is 1, not 0; with current 3 and pages 3 there is
         * no further page.
         */
        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * 一条邀请记录
         */
        public static class RecordsBean {

            /**
             * 被邀请人头像地址
             */
            private String coverUrl;

            /**
             * 被邀请人手机号（原样显示）
             */
            private String phone;

            /**
             * 付费金额（原样显示在 ￥ 后）
             */
            private String money;

            /**
             * 时间
             */
            private String createTime;

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            /**
             * The phone number is kept as received; no masking happens in this bean.
             */
            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            /**
             * money is a string, so an amount such as "12.50" keeps its formatting when shown
             * after the ￥ sign.
             */
            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
