/*
 * Holds a login reply: a status code, a message and the logged-in user's data. That data inherits
 * every field of the user detail bean and adds only the password.
 */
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
     * 字段与用户详情相同，另有登录密码。
     */
    public static class DataBean extends UserDetailsBean.DataBean {

        /**
         * 登录密码，换取 token 时作为 user_password
         */
        private String userPassword;

        /**
         * Keeps a public no-argument constructor, so the bean can be created empty and filled
         * through its setters.
         */
        public DataBean() {
        }

        /**
         * userPassword is the only field this subclass adds; all other user fields and their
         * accessors come from UserDetailsBean.DataBean.
         */
        public String getUserPassword() {
            return userPassword;
        }

        public void setUserPassword(String userPassword) {
            this.userPassword = userPassword;
        }
    }
}
