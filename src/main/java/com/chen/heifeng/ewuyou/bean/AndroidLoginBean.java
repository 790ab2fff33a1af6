/*
 * Holds the reply of the mobile WeChat login request and makes the nested WeChat profile
 * Parcelable, so it can travel between screens in an Intent. Only DataBean implements Parcelable;
 * the outer bean with code and message does not. The profile is written to and read from a Parcel
 * field by field, in one fixed order.
 */
package com.chen.heifeng.ewuyou.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 移动端微信登录：weixin/androinLogin 返回（由 code 换取的微信资料）
 */
public class AndroidLoginBean {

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
     * 微信用户资料，作为 "wxlogin_bean" 放入 Intent 传给 BindPhoneActivity
     */
    public static class DataBean implements Parcelable {

        /**
         * 微信 openid
         */
        private String openid;

        /**
         * 微信 unionid，为空时不能登录
         */
        private String unionid;

        /**
         * 微信昵称
         */
        private String nickname;

        /**
         * 微信头像地址
         */
        private String headimgurl;

        /**
         * 性别：0 未知，1 男，2 女
         */
        private int sex;

        /**
         * A public no-argument constructor is kept alongside the Parcel one, so the bean can still
         * be created empty and filled through its setters.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: four strings, then the
         * int sex. Changing one side without the other would mix up the values.
         */
        protected DataBean(Parcel in) {
            this.openid = in.readString();
            this.unionid = in.readString();
            this.nickname = in.readString();
            this.headimgurl = in.readString();
            this.sex = in.readInt();
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the bean holds only strings and an int, with no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.openid);
            dest.writeString(this.unionid);
            dest.writeString(this.nickname);
            dest.writeString(this.headimgurl);
            // sex goes last as an int; a null string field is written as null and read back as
            // null.
            dest.writeInt(this.sex);
        }

        /**
         * Android uses CREATOR to rebuild the bean from a Parcel, for example when it is read back
         * out of Intent extras; newArray only allocates an empty array of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
