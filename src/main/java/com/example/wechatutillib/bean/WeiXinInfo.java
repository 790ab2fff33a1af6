/*
 * Plain data holder for one user's profile, with a getter and setter per field and no logic. The
 * field names are written to match the keys of the JSON the class comment names, so renaming a
 * field can leave it unfilled once that JSON is read into this type. Numbers are kept as int and
 * lists as List, with no range or null checks anywhere.
 */
package com.example.wechatutillib.bean;

import java.util.List;

/**
 * 微信接口 sns/userinfo 返回的 JSON，字段名与微信一致
 */
public class WeiXinInfo {

    /**
     * 用户 openid
     */
    private String openid;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 性别：1 男，2 女，0 未知
     */
    private int sex;

    /**
     * 省份
     */
    private String province;

    /**
     * 城市
     */
    private String city;

    /**
     * 国家
     */
    private String country;

    /**
     * 头像地址
     */
    private String headimgurl;

    /**
     * 特权信息
     */
    private List<String> privilege;

    /**
     * 用户 unionid
     */
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * sex is a primitive, so an object whose value was never set reads 0, which the field comment
     * counts as unknown.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object;
     * it is null until set.
     */
    public List<String> getPrivilege() {
        return privilege;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list change this object too.
     */
    public void setPrivilege(List<String> privilege) {
        this.privilege = privilege;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
