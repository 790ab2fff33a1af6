/*
 * Holds the user detail reply. The outer class only wraps code, message and data. Its nested
 * DataBean carries every profile, membership, binding and counter field and implements Parcelable,
 * so it can be put into an Intent and rebuilt in another screen. Parcelling works in two matched
 * halves: writeToParcel writes each field in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order with the same types. The outer class is not
 * Parcelable, so only the object from getData() can travel in an Intent.
 */
package com.chen.heifeng.ewuyou.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户详情：user/detail 返回
 */
public class UserDetailsBean {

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
     * Null until set. This is the only part of the response that can be parcelled.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 用户详情，作为 "user_details" 放入 Intent 传给 VipActivity、ModifyMineInfoActivity
     */
    public static class DataBean implements Parcelable {

        /**
         * 用户id
         */
        private long id;

        /**
         * 登录名，换取 token 时作为 user_name
         */
        private String userName;

        /**
         * 昵称
         */
        private String nickname;

        /**
         * 头像地址
         */
        private String coverUrl;

        /**
         * 性别：0 未知，1 男，2 女
         */
        private int sex;

        /**
         * 鹅卵石（积分）数量
         */
        private double score;

        /**
         * 地址
         */
        private String address;

        /**
         * 第三方 openid
         */
        private String openid;

        /**
         * 第三方 unionid
         */
        private String unionid;

        /**
         * 手机号
         */
        private String phone;

        /**
         * 是否会员：1 是
         */
        private int isVip;

        /**
         * 是否合伙人：1 是
         */
        private int isPartner;

        /**
         * 账号状态
         */
        private int validStatus;

        /**
         * 身份证号
         */
        private String idnumber;

        /**
         * 身份证正面照片地址
         */
        private String cardFront;

        /**
         * 身份证反面照片地址
         */
        private String cardReverse;

        /**
         * 组队数量
         */
        private int teamCount;

        /**
         * 收藏数量
         */
        private int collectCount;

        /**
         * 下载数量
         */
        private int downloadCount;

        /**
         * 微信号
         */
        private String weixin;

        /**
         * 微信 openid，非空表示已绑定微信
         */
        private String wxopenid;

        /**
         * QQ openid
         */
        private String qqopenid;

        /**
         * 佣金
         */
        private double commission;

        /**
         * 注册时间，格式 "yyyy-MM-dd HH:mm:ss"
         */
        private String createTime;

        /**
         * 会员开始时间，格式 "yyyy-MM-dd HH:mm:ss"
         */
        private String startTime;

        /**
         * 会员到期时间，格式 "yyyy-MM-dd HH:mm:ss"
         */
        private String endTime;

        /**
         * QQ号
         */
        private String qq;

        /**
         * Sets nothing, so every number starts at 0 and every string at null until the setters
         * run.
         */
        public DataBean() {
        }

        /**
         * A Parcel holds no field names, so fields are read in exactly the order and with the
         * types that writeToParcel uses. If the order drifts, values shift into the wrong fields;
         * for example, reading an int where the long id was written misreads every field after it.
         * When adding a field, add its write and its read at the same position. The constructor is
         * protected, so code outside the package reaches it only through CREATOR or a subclass.
         */
        protected DataBean(Parcel in) {
            this.id = in.readLong();
            this.userName = in.readString();
            this.nickname = in.readString();
            this.coverUrl = in.readString();
            this.sex = in.readInt();
            // score and commission are doubles on both sides. Changing either type means changing
            // both the read and the write.
            this.score = in.readDouble();
            this.address = in.readString();
            this.openid = in.readString();
            this.unionid = in.readString();
            this.phone = in.readString();
            this.isVip = in.readInt();
            this.isPartner = in.readInt();
            this.validStatus = in.readInt();
            this.idnumber = in.readString();
            this.cardFront = in.readString();
            this.cardReverse = in.readString();
            this.teamCount = in.readInt();
            this.collectCount = in.readInt();
            this.downloadCount = in.readInt();
            this.weixin = in.readString();
            this.wxopenid = in.readString();
            this.qqopenid = in.readString();
            this.commission = in.readDouble();
            this.createTime = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            // qq is last in both lists, so a field appended after it must also be written after
            // qq.
            this.qq = in.readString();
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        /**
         * Returns the value as received; nothing here limits it to 0, 1 or 2.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * A double, so concatenating it into text shows 12 as "12.0". Format it for display.
         */
        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Not a boolean: test it with == 1, since the default 0 also covers a missing field.
         */
        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public int getIsPartner() {
            return isPartner;
        }

        public void setIsPartner(int isPartner) {
            this.isPartner = isPartner;
        }

        public int getValidStatus() {
            return validStatus;
        }

        public void setValidStatus(int validStatus) {
            this.validStatus = validStatus;
        }

        public String getIdnumber() {
            return idnumber;
        }

        public void setIdnumber(String idnumber) {
            this.idnumber = idnumber;
        }

        public String getCardFront() {
            return cardFront;
        }

        public void setCardFront(String cardFront) {
            this.cardFront = cardFront;
        }

        public String getCardReverse() {
            return cardReverse;
        }

        public void setCardReverse(String cardReverse) {
            this.cardReverse = cardReverse;
        }

        public int getTeamCount() {
            return teamCount;
        }

        public void setTeamCount(int teamCount) {
            this.teamCount = teamCount;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public int getDownloadCount() {
            return downloadCount;
        }

        public void setDownloadCount(int downloadCount) {
            this.downloadCount = downloadCount;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        /**
         * Returns the raw value, so a binding check has to treat both null and "" as unbound.
         */
        public String getWxopenid() {
            return wxopenid;
        }

        public void setWxopenid(String wxopenid) {
            this.wxopenid = wxopenid;
        }

        public String getQqopenid() {
            return qqopenid;
        }

        public void setQqopenid(String qqopenid) {
            this.qqopenid = qqopenid;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * startTime and endTime are never parsed here, so an expiry check needs them converted to
         * dates first.
         */
        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor, which is the only case Android
            // reports through this method.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes fields in the order the Parcel constructor reads them. writeString accepts
            // null, so null strings come back as null.
            dest.writeLong(this.id);
            dest.writeString(this.userName);
            dest.writeString(this.nickname);
            dest.writeString(this.coverUrl);
            dest.writeInt(this.sex);
            dest.writeDouble(this.score);
            dest.writeString(this.address);
            dest.writeString(this.openid);
            dest.writeString(this.unionid);
            dest.writeString(this.phone);
            dest.writeInt(this.isVip);
            dest.writeInt(this.isPartner);
            dest.writeInt(this.validStatus);
            dest.writeString(this.idnumber);
            dest.writeString(this.cardFront);
            dest.writeString(this.cardReverse);
            dest.writeInt(this.teamCount);
            dest.writeInt(this.collectCount);
            dest.writeInt(this.downloadCount);
            dest.writeString(this.weixin);
            dest.writeString(this.wxopenid);
            dest.writeString(this.qqopenid);
            dest.writeDouble(this.commission);
            dest.writeString(this.createTime);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            dest.writeString(this.qq);
        }

        /**
         * Android finds this public static final field by the name CREATOR when it rebuilds the
         * object from an Intent or Bundle, so renaming it breaks unparcelling.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which depends on the write order above.
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Creates an array of the requested size for parcelled arrays of this type. Its
                // slots start null.
                return new DataBean[size];
            }
        };
    }
}
