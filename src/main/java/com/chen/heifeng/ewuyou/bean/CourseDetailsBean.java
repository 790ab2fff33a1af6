/*
 * Holds the reply of the course-detail request: a status code, a message and one DataBean
 * describing the course. That bean holds the course's counters, the current user's praise, collect
 * and purchase state, and its chapters. Chapters come as two lists, audio and video, matched by
 * index, so entry i of each list describes the same chapter. Each audio entry also carries a
 * client-side playPosi that maps a chapter to its position among the playable audios.
 */
package com.chen.heifeng.ewuyou.bean;

import java.util.List;

/**
 * 课程详情：course/detail 返回
 */
public class CourseDetailsBean {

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
     * Null when the reply carries no data; every other course detail is reached through this
     * object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 课程详情
     */
    public static class DataBean {

        /**
         * 课程id
         */
        private long id;

        /**
         * 课程名称
         */
        private String name;

        /**
         * 价格（元），0 表示免费
         */
        private double price;

        /**
         * 兑换所需鹅卵石
         */
        private double cobble;

        /**
         * 封面图地址
         */
        private String coverUrl;

        /**
         * 作者
         */
        private String author;

        /**
         * 课程简介
         */
        private String content;

        /**
         * 课程详情 HTML
         */
        private String detail;

        /**
         * 下载次数
         */
        private int downloadCount;

        /**
         * 播放次数
         */
        private int playNum;

        /**
         * 收藏数
         */
        private int collectCount;

        /**
         * 点赞数
         */
        private int praiseCount;

        /**
         * 评论数
         */
        private int commentCount;

        /**
         * 当前用户是否已点赞：1 是
         */
        private int isPraise;

        /**
         * 当前用户是否已收藏：1 是
         */
        private int isCollect;

        /**
         * 当前用户是否已购买：1 是
         */
        private int isPurchase;

        /**
         * 音频章节，与 videoList 按下标一一对应
         */
        private List<AudioListBean> audioList;

        /**
         * 视频章节，与 audioList 按下标一一对应
         */
        private List<VideoListBean> videoList;

        /**
         * The id is a long, so ids beyond the int range are kept without truncation.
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

        /**
         * Per the field comment, a price of 0 means free. A fractional amount such as 19.9 is held
         * as a binary double and may not be exactly representable.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * cobble is also a double, so a cost of 100 comes out as "100.0" when concatenated
         * straight into a string.
         */
        public double getCobble() {
            return cobble;
        }

        public void setCobble(double cobble) {
            this.cobble = cobble;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * detail holds an HTML string and is returned unchanged; content is the short
         * introduction, so the two are not interchangeable.
         */
        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        /**
         * The counters are ints kept exactly as received. Nothing here changes them when the user
         * downloads, plays, collects or praises, so any local update goes through the setters.
         */
        public int getDownloadCount() {
            return downloadCount;
        }

        public void setDownloadCount(int downloadCount) {
            this.downloadCount = downloadCount;
        }

        public int getPlayNum() {
            return playNum;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * isPraise, isCollect and isPurchase are ints, not booleans: 1 means yes, and a test such
         * as == 1 treats 0 and every other value as no.
         */
        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getIsPurchase() {
            return isPurchase;
        }

        public void setIsPurchase(int isPurchase) {
            this.isPurchase = isPurchase;
        }

        /**
         * Nothing here makes audioList and videoList the same length. An index that is valid for
         * one list is not guaranteed to be valid for the other, and either list may be null.
         */
        public List<AudioListBean> getAudioList() {
            return audioList;
        }

        public void setAudioList(List<AudioListBean> audioList) {
            this.audioList = audioList;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        /**
         * 一个章节的音频
         */
        public static class AudioListBean {

            /**
             * 音频id
             */
            private long id;

            /**
             * 章节名称
             */
            private String name;

            /**
             * 音频地址，空或 "暂无链接" 表示没有音频
             */
            private String url;

            /**
             * 时长文本，如 "12:30"
             */
            private String times;

            /**
             * 是否免费试听：1 是
             */
            private int isFree;

            /**
             * 在可播放音频中的顺序，客户端在加载详情后按列表顺序设置，
             * -1 表示该章节没有可播放的音频；不来自接口
             */
            private transient int playPosi = -1;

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

            /**
             * The url is returned raw. An empty string and the literal "暂无链接" both mean no audio,
             * so a null check alone does not tell whether the chapter can be played.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            /**
             * Example: if chapters 0, 1 and 2 have audio urls "a", "" and "b", chapter 0 gets 0,
             * chapter 1 keeps -1 and chapter 2 gets 1. playPosi therefore indexes the playable
             * audios, not the chapter list.
             */
            public int getPlayPosi() {
                return playPosi;
            }

            /**
             * The transient modifier keeps playPosi out of any serialization that honours it, so
             * the -1 from the initializer stays until this setter is called.
             */
            public void setPlayPosi(int playPosi) {
                this.playPosi = playPosi;
            }
        }

        /**
         * 一个章节的视频
         */
        public static class VideoListBean {

            /**
             * 视频id
             */
            private long id;

            /**
             * 视频地址，空或 "暂无链接" 表示没有视频
             */
            private String url;

            /**
             * 时长文本
             */
            private String times;

            /**
             * 是否免费试看：1 是
             */
            private int isFree;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * Follows the same rule as the audio url: empty or "暂无链接" means the chapter has no
             * video.
             */
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * times is display text only; no duration in seconds is parsed from it here.
             */
            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }
        }
    }
}
