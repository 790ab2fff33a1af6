package com.chen.heifeng.ewuyou.bean;

/**
 * 登录结果：user/login、user/checkUser、user/bindPhone 返回，
 * H5 的 h5LoginSuccess 也以同样的 JSON 传入。
 */
public class LoginBean {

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
     * 登录用户信息，整体存入 Hawk（login_data），
     * DataUtils.updateLoginData 用用户详情覆盖各字段。
     */
    public static class DataBean {

        /**
         * 用户id
         */
        private long id;

        /**
         * 登录名，换取 token 时作为 user_name
         */
        private String userName;

        /**
         * 登录密码，换取 token 时作为 user_password
         */
        private String userPassword;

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

        public DataBean() {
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

        public String getUserPassword() {
            return userPassword;
        }

        public void setUserPassword(String userPassword) {
            this.userPassword = userPassword;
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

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
    }
}
