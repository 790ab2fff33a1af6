/*
 * Holds the response for one message's full details. The data object keeps the message type as
 * text, so type checks are string comparisons. For activity messages it also carries the id of a
 * linked activity. All members are plain accessors with no validation.
 */
package com.chen.heifeng.ewuyou.bean;

/**
 * 消息详情：notice/detail 返回
 */
public class NoticeDetailBean {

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
     * 消息详情
     */
    public static class DataBean {

        /**
         * 消息id
         */
        private long id;

        /**
         * 消息类型，同 NoticePageBean，"4" 为活动消息
         */
        private String type;

        /**
         * 标题
         */
        private String title;

        /**
         * 内容，系统消息为 HTML
         */
        private String content;

        /**
         * 时间
         */
        private String createTime;

        /**
         * 活动消息关联的线下活动id，消息详情据此请求 activity/detail
         */
        private long activityId;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * Type is a String, so a check for an activity message has to compare with the text "4". A
         * number 4, or text with extra spaces, does not match.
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

        /**
         * Returned unchanged. When the content is HTML, this class neither escapes nor strips it.
         */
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
         * Because the field is a primitive long, a message with no linked activity reads 0 here. A
         * caller cannot tell "no activity" from an id of 0 using this bean alone.
         */
        public long getActivityId() {
            return activityId;
        }

        public void setActivityId(long activityId) {
            this.activityId = activityId;
        }
    }
}
