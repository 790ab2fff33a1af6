/*
 * Holds one page of the message list. The data object pairs the page's records with the paging
 * counters total, size, current and pages. Each record carries a text type code and a read flag.
 * None of the counters are computed or cross-checked here: they hold whatever values were set.
 */
package com.chen.heifeng.ewuyou.bean;

import java.util.List;

/**
 * 消息分页：notice/page 返回
 */
public class NoticePageBean {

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
         * 当前页的消息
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
         * Returns the live list, or null when it was never set. The number of items can be below
         * size on the last page.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * For a consistent response, pages is total divided by size, rounded up. For example,
         * total 23 and size 10 give 3 pages, and the third page holds 3 records.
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
         * Because paging starts at 1, more pages remain while current is less than pages. With
         * current 3 and pages 3, the last page has been reached.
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
         * 一条消息
         */
        public static class RecordsBean {

            /**
             * 消息id
             */
            private long id;

            /**
             * 消息类型 "0".."5"：0 通知，1 订单，2 会员，3 组队，4 活动，5 鹅卵石
             */
            private String type;

            /**
             * 标题
             */
            private String title;

            /**
             * 内容
             */
            private String content;

            /**
             * 时间
             */
            private String createTime;

            /**
             * 是否已读：1 是
             */
            private int isRead;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * Kept as text, so a comparison has to use "0" through "5" as strings. A code outside
             * that range is stored without complaint.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Only 1 means read. The default 0 and any other value count as unread for a caller
             * that tests for 1.
             */
            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }
        }
    }
}
