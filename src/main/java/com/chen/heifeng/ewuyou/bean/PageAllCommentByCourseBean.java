/*
 * Holds one page of a course's top-level comments. Each comment record is Parcelable and nests a
 * list of Parcelable preview replies, so a comment and its replies travel together in a single
 * Parcel. The record writes its reply list with writeTypedList and reads it back with
 * createTypedArrayList through the nested reply CREATOR, so both classes must keep matching field
 * orders. The nested reply class has the same fields and parcel order as the reply class in
 * MoreCommentByIdBean. It is still a separate type, so instances of one cannot be assigned to the
 * other.
 */
package com.chen.heifeng.ewuyou.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 分页查询课程的一级评论：courseComment/pageAllCommentByCourse 返回
 */
public class PageAllCommentByCourseBean {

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
         * 当前页的一级评论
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
         * Returns the stored list itself, not a copy. Changes a caller makes to it are visible
         * through this bean.
         */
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

        /**
         * Because paging starts at 1, another page exists while current is less than pages. For
         * example, total 25 and size 10 give pages 3.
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
         * 一条一级评论，作为 "comment_info" 放入 Intent 传给 CommentDetailsActivity
         */
        public static class RecordsBean implements Parcelable {

            /**
             * 评论id
             */
            private long id;

            /**
             * 评论者id
             */
            private long userId;

            /**
             * 评论者昵称
             */
            private String nickName;

            /**
             * 评论者头像地址
             */
            private String userPicture;

            /**
             * 评论内容
             */
            private String content;

            /**
             * 评论时间
             */
            private String createTime;

            /**
             * 点赞数
             */
            private int praiseCount;

            /**
             * 当前用户是否已点赞：1 是，0 否
             */
            private int isPraise;

            /**
             * 回复数
             */
            private int replyNum;

            /**
             * 是否优质评论：1 是
             */
            private int isQuality;

            /**
             * 该评论的回复，列表只预览前两条，不能为 null
             */
            private List<CommentReplyListBean> commentReplyList;

            /**
             * Leaves commentReplyList null until setCommentReplyList is called, along with the
             * other reference fields. The numbers start at 0.
             */
            public RecordsBean() {
            }

            /**
             * Reads two longs, four strings, four ints and then the reply list, in the same order
             * writeToParcel uses. Any mismatch shifts every value that follows.
             */
            protected RecordsBean(Parcel in) {
                this.id = in.readLong();
                this.userId = in.readLong();
                this.nickName = in.readString();
                this.userPicture = in.readString();
                this.content = in.readString();
                this.createTime = in.readString();
                this.praiseCount = in.readInt();
                this.isPraise = in.readInt();
                this.replyNum = in.readInt();
                this.isQuality = in.readInt();
                // createTypedArrayList returns null when a null list was written. Otherwise it
                // returns a new ArrayList whose items are rebuilt by the nested reply CREATOR. The
                // restored list is therefore a separate object from the one that was written.
                this.commentReplyList = in.createTypedArrayList(CommentReplyListBean.CREATOR);
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * Holds the commenter's account id. It is separate from id, which identifies the
             * comment itself.
             */
            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getUserPicture() {
                return userPicture;
            }

            public void setUserPicture(String userPicture) {
                this.userPicture = userPicture;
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

            public int getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public int getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(int isPraise) {
                this.isPraise = isPraise;
            }

            /**
             * Counts all replies, while commentReplyList holds only a preview. For example, a
             * replyNum of 5 with a two-item list leaves 3 replies that are not in this bean.
             */
            public int getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(int replyNum) {
                this.replyNum = replyNum;
            }

            /**
             * Only 1 marks a quality comment. The default 0 reads as not quality.
             */
            public int getIsQuality() {
                return isQuality;
            }

            public void setIsQuality(int isQuality) {
                this.isQuality = isQuality;
            }

            /**
             * Returns the stored list, not a copy. It is null for a record built with the no-arg
             * constructor until a list is set.
             */
            public List<CommentReplyListBean> getCommentReplyList() {
                return commentReplyList;
            }

            public void setCommentReplyList(List<CommentReplyListBean> commentReplyList) {
                this.commentReplyList = commentReplyList;
            }

            @Override
            public int describeContents() {
                // Returns 0 because neither the comment nor its replies hold file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the fields in the fixed order the Parcel constructor expects: ids first,
                // then strings, then counters and flags, then the reply list.
                dest.writeLong(this.id);
                dest.writeLong(this.userId);
                dest.writeString(this.nickName);
                dest.writeString(this.userPicture);
                dest.writeString(this.content);
                dest.writeString(this.createTime);
                dest.writeInt(this.praiseCount);
                dest.writeInt(this.isPraise);
                dest.writeInt(this.replyNum);
                dest.writeInt(this.isQuality);
                // writeTypedList writes the list length first and then calls each reply's
                // writeToParcel. A null list is written as a marker that reads back as null.
                dest.writeTypedList(this.commentReplyList);
            }

            /**
             * Android finds this public static field by the name CREATOR when it rebuilds a record
             * from a Parcel, such as an Intent extra.
             */
            public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
                @Override
                public RecordsBean createFromParcel(Parcel source) {
                    return new RecordsBean(source);
                }

                @Override
                public RecordsBean[] newArray(int size) {
                    return new RecordsBean[size];
                }
            };

            /**
             * 一条回复
             */
            public static class CommentReplyListBean implements Parcelable {

                /**
                 * 回复id
                 */
                private long id;

                /**
                 * 回复者昵称
                 */
                private String userNickName;

                /**
                 * 回复者头像地址
                 */
                private String userPicture;

                /**
                 * 回复内容
                 */
                private String content;

                /**
                 * 回复时间
                 */
                private String createTime;

                /**
                 * 点赞数
                 */
                private int praiseCount;

                /**
                 * 当前用户是否已点赞：1 是，0 否
                 */
                private int isPraise;

                /**
                 * Leaves id and the counters at 0 and the strings null.
                 */
                public CommentReplyListBean() {
                }

                /**
                 * Reads one long, four strings and two ints, in the order this reply's
                 * writeToParcel writes them. This inner sequence is nested inside the comment's
                 * own Parcel data, so a mismatch here also corrupts the fields after it.
                 */
                protected CommentReplyListBean(Parcel in) {
                    this.id = in.readLong();
                    this.userNickName = in.readString();
                    this.userPicture = in.readString();
                    this.content = in.readString();
                    this.createTime = in.readString();
                    this.praiseCount = in.readInt();
                    this.isPraise = in.readInt();
                }

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getUserNickName() {
                    return userNickName;
                }

                public void setUserNickName(String userNickName) {
                    this.userNickName = userNickName;
                }

                public String getUserPicture() {
                    return userPicture;
                }

                public void setUserPicture(String userPicture) {
                    this.userPicture = userPicture;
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

                public int getPraiseCount() {
                    return praiseCount;
                }

                public void setPraiseCount(int praiseCount) {
                    this.praiseCount = praiseCount;
                }

                /**
                 * Holds 1 when the current user has liked the reply. The default 0 reads as not
                 * liked.
                 */
                public int getIsPraise() {
                    return isPraise;
                }

                public void setIsPraise(int isPraise) {
                    this.isPraise = isPraise;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes the same fixed order that the Parcel constructor reads back.
                    dest.writeLong(this.id);
                    dest.writeString(this.userNickName);
                    dest.writeString(this.userPicture);
                    dest.writeString(this.content);
                    dest.writeString(this.createTime);
                    dest.writeInt(this.praiseCount);
                    dest.writeInt(this.isPraise);
                }

                /**
                 * createTypedArrayList in the comment's Parcel constructor uses this creator to
                 * rebuild each preview reply.
                 */
                public static final Creator<CommentReplyListBean> CREATOR = new Creator<CommentReplyListBean>() {
                    @Override
                    public CommentReplyListBean createFromParcel(Parcel source) {
                        return new CommentReplyListBean(source);
                    }

                    @Override
                    public CommentReplyListBean[] newArray(int size) {
                        // Returns an array of the requested size whose slots are all null.
                        return new CommentReplyListBean[size];
                    }
                };
            }
        }
    }
}
