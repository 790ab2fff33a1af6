package com.chen.heifeng.ewuyou.bean;

import java.util.List;

/**
 * 根据类型分页查询课程：course/pageByType 返回
 */
public class PageByTypeBean {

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
         * 当前页的记录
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

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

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
         * 课程列表中的一门课程
         */
        public static class RecordsBean {

            /**
             * 课程id
             */
            private long id;

            /**
             * 课程名称
             */
            private String name;

            /**
             * 课程简介
             */
            private String content;

            /**
             * 封面图地址
             */
            private String coverUrl;

            /**
             * 创建时间，格式 "yyyy-MM-dd HH:mm:ss"
             */
            private String createTime;

            /**
             * 播放次数
             */
            private int playNum;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getPlayNum() {
                return playNum;
            }

            public void setPlayNum(int playNum) {
                this.playNum = playNum;
            }
        }
    }
}
