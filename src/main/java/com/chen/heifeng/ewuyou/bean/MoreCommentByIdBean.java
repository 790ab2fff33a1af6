/*
 * Holds the parsed response for the extra replies under one comment: a status code and message at
 * the top, then a data object whose only content is a list of replies. Each reply is Parcelable,
 * so it can be passed between Android components. Its fields are written to a Parcel and read back
 * in one fixed order. The outer and data classes are plain holders with no checks or defaults, so
 * their reference fields stay null until a setter assigns them.
 */
package com.chen.heifeng.ewuyou.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一条评论的回复列表：courseComment/moreCommentById 返回
 */
public class MoreCommentByIdBean {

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

    /**
     * Stores the given reference as it is, with no copy and no null check.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 评论及其回复
     */
    public static class DataBean {

        /**
         * 当前页的回复，满一页（10 条）时才继续加载
         */
        private List<CommentReplyListBean> commentReplyList;

        /**
         * Returns the stored list itself, so a caller that adds or removes items changes this
         * bean's list. The value is null if the list was never set.
         */
        public List<CommentReplyListBean> getCommentReplyList() {
            return commentReplyList;
        }

        public void setCommentReplyList(List<CommentReplyListBean> commentReplyList) {
            this.commentReplyList = commentReplyList;
        }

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
             * Leaves id, praiseCount and isPraise at 0 and the strings null. It has to be declared
             * explicitly because declaring the Parcel constructor removes the implicit no-arg one.
             */
            public CommentReplyListBean() {
            }

            /**
             * Reads one long, four strings and two ints, in exactly the order writeToParcel writes
             * them. Reordering or adding a field on only one side shifts every later value, so a
             * string could be read where an int was written.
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

            public int getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(int isPraise) {
                this.isPraise = isPraise;
            }

            @Override
            public int describeContents() {
                // Returns 0 because the object holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Parcel writes a null string as a null marker, and readString returns it as null.
                // Unset text therefore survives the round trip as null rather than as an empty
                // string.
                dest.writeLong(this.id);
                dest.writeString(this.userNickName);
                dest.writeString(this.userPicture);
                dest.writeString(this.content);
                dest.writeString(this.createTime);
                dest.writeInt(this.praiseCount);
                dest.writeInt(this.isPraise);
            }

            /**
             * Android finds the creator through this public static field named CREATOR when it
             * rebuilds the object from a Parcel, for example from Intent extras. Renaming it or
             * making it non-static breaks unparceling.
             */
            public static final Creator<CommentReplyListBean> CREATOR = new Creator<CommentReplyListBean>() {
                @Override
                public CommentReplyListBean createFromParcel(Parcel source) {
                    return new CommentReplyListBean(source);
                }

                @Override
                public CommentReplyListBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null. The caller
                    // fills the slots.
                    return new CommentReplyListBean[size];
                }
            };
        }
    }
}
