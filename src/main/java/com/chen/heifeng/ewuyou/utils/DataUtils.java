/*
 * Keeps the signed-in user's session in static fields backed by Hawk storage under the keys
 * "token", "is_login", "login_data" and "user_password". Getters for the token, password, login
 * bean, user id and VIP flag fill their field from memory or storage the first time it is empty,
 * and setters write both the field and storage. saveLoginData and updateLoginData write the bean
 * to storage and then drop the cached copy, so the next getLoginData reloads it. cleanLoginDatas
 * resets every field, Http.mToken and the stored keys. The day-count helpers read dates from the
 * loaded bean through VeDate.
 */
package com.chen.heifeng.ewuyou.utils;

import android.text.TextUtils;

import com.chen.heifeng.ewuyou.bean.LoginBean;
import com.chen.heifeng.ewuyou.bean.UserDetailsBean;
import com.chen.heifeng.ewuyou.network.Http;
import com.orhanobut.hawk.Hawk;

import java.text.ParseException;

public class DataUtils {

    /**
     * Cached login bean. Null means it is not loaded yet, and the getters then reload it from
     * "login_data".
     */
    private static LoginBean.DataBean dataBean;
    /**
     * A value of 0 means not resolved yet, and getUser_id then derives it from the bean.
     */
    private static long user_id;
    private static String token = "";
    private static String password = "";
    private static boolean isVip;

    /**
     * 保存是否是vip使用
     * @param isVip
     */
    public static void setIsVip(boolean isVip) {
        DataUtils.isVip = isVip;
    }

    /**
     * Once true, the flag stays cached. While false, it is recomputed from the bean's isVip == 1
     * on each call, so it only returns to false through setIsVip(false) or cleanLoginDatas.
     */
    public static boolean isVip() {
        if(!isVip) {
            if(dataBean == null) dataBean = getLoginData();
            isVip = dataBean != null && dataBean.getIsVip() == 1;
        }
        return isVip;
    }

    public static String getToken() {
        // An empty cached token triggers a storage lookup. If the key is absent, the empty string
        // is returned.
        if(TextUtils.isEmpty(token)) {
            //再从本地存储查看一次
            if(Hawk.contains("token")) token = Hawk.get("token");
        }

        return token;
    }

    /**
     * Setting a token also marks the session as logged in, so isLogin and getLoginStatus report
     * true afterwards.
     */
    public static void setToken(String token) {
        DataUtils.token = token;
        if(Hawk.contains("token")) {
            Hawk.delete("token");
            Hawk.put("token", token);
        } else Hawk.put("token", token);

        Hawk.put("is_login", true);
    }

    public static boolean isLogin() {
        // A missing "is_login" key counts as logged out.
        if(Hawk.get("is_login") == null) return false;
        else return Hawk.get("is_login");
    }

    /**
     * While no bean is stored, the id stays 0, so every call retries the lookup. Each call also
     * logs the value.
     */
    public static long getUser_id() {
        if(user_id == 0) {
            if(dataBean == null) dataBean = getLoginData();
            user_id = dataBean != null ? dataBean.getId() : 0;
        }
        LogUtils.e("user_id", "-->" + user_id);
        return user_id;
    }

    public static void saveLoginData(LoginBean.DataBean dataBean) {
        // Clearing the cache before the write makes the next getLoginData read the newly stored
        // bean. Resetting user_id makes it be derived again from that bean.
        DataUtils.dataBean = null;
        user_id = 0;
        if(Hawk.contains("login_data")) {
            Hawk.delete("login_data");
            Hawk.put("login_data", dataBean);
        } else Hawk.put("login_data", dataBean);
    }

    /**
     * Returns null when nothing is cached and no "login_data" is stored.
     */
    public static LoginBean.DataBean getLoginData() {
        if(dataBean == null) {
            if(Hawk.contains("login_data")) dataBean = Hawk.get("login_data");
        }
        return dataBean;
    }

    /**
     * Gives the same answer as isLogin, using contains instead of a null test.
     */
    public static boolean getLoginStatus() {
        if(Hawk.contains("is_login")) return Hawk.get("is_login");
        else return false;
    }

    /**
     * 更新用户信息
     * @param user
     */
    public static void updateLoginData(UserDetailsBean.DataBean user) {
        // Copies onto the cached bean, or onto a new empty bean when none is loaded.
        if(dataBean == null) dataBean = new LoginBean.DataBean();

        dataBean.setId(user.getId());
        dataBean.setUserName(user.getUserName());
        dataBean.setNickname(user.getNickname());
        dataBean.setCoverUrl(user.getCoverUrl());
        dataBean.setSex(user.getSex());     //性别
        dataBean.setScore(user.getScore());
        dataBean.setAddress(user.getAddress());
        dataBean.setOpenid(user.getOpenid());
        dataBean.setUnionid(user.getUnionid());
        dataBean.setPhone(user.getPhone());
        dataBean.setIsVip(user.getIsVip());
        dataBean.setIsPartner(user.getIsPartner());
        dataBean.setValidStatus(user.getValidStatus());
        dataBean.setIdnumber(user.getIdnumber());      //身份证
        dataBean.setCardFront(user.getCardFront());     //身份证前面照片
        dataBean.setCardReverse(user.getCardReverse());    //身份证反面照片
        dataBean.setTeamCount(user.getTeamCount());
        dataBean.setCollectCount(user.getCollectCount());
        dataBean.setDownloadCount(user.getDownloadCount());
        dataBean.setWeixin(user.getWeixin());
        dataBean.setWxopenid(user.getWxopenid());
        dataBean.setQqopenid(user.getQqopenid());
        dataBean.setCommission(user.getCommission());
        dataBean.setCreateTime(user.getCreateTime());
        dataBean.setStartTime(user.getStartTime());
        dataBean.setEndTime(user.getEndTime());

        if(Hawk.contains("login_data")) Hawk.delete("login_data");
        Hawk.put("login_data", dataBean);
        // Drops the cache so the next read loads the stored copy.
        dataBean = null;
    }

    /**
     * 用户登出或者离开，清空所有的数据
     */
    public static void cleanLoginDatas() {
        dataBean = null;
        user_id = 0;
        isVip = false;
        token = "";
        password = "";
        Http.mToken = "";
        Hawk.delete("token");
        Hawk.delete("is_login");
        Hawk.delete("login_data");
        Hawk.delete("user_details_data");
    }

    /**
     * 保存用户的密码
     * @param password 密码
     */
    public static void setPassword(String password) {
        DataUtils.password = password;
        if(Hawk.contains("user_password")) {
            Hawk.delete("user_password");
            Hawk.put("user_password", password);
        } else Hawk.put("user_password", password);
    }

    /**
     * An empty cached password is read from storage again on each call.
     */
    public static String getPassword() {
        if(TextUtils.isEmpty(password)) password = Hawk.get("user_password");
        return password;
    }

    /**
     * 获取用户使用软件的天数
     * @return
     */
    public static int getUseAppTime() {
        // This call also replaces the cached bean with the loaded one.
        dataBean = DataUtils.getLoginData();
        if(dataBean == null) return 0;
        long currentDate = System.currentTimeMillis();
        try {
            long createTime = VeDate.getStampFromData(dataBean.getCreateTime());
            // Integer division counts whole periods since creation, and adding 1 makes the
            // creation day count as day 1.
            return (int) (( currentDate - createTime) / VeDate.ONE_DAY_STAMP) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A creation date that fails to parse yields 1.
        return 1;
    }

    /**
     * 用户是否是开通了试用
     * @return
     */
    public static boolean isTryOutVip(String startTime, String endTime) {
        try {
            long start = VeDate.getStampFromData(startTime);
            long end = VeDate.getStampFromData(endTime);
            // 试用期为 7 天
            if ((end - start) == 604800000L) return true;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 获取会员剩余天数
     * @return
     */
    public static int getVipLeaveTime() {
        dataBean = DataUtils.getLoginData();
        if(dataBean == null) return 0;
        long currentDate = System.currentTimeMillis();
        try {
            long endTime = VeDate.getStampFromData(dataBean.getEndTime());
            // Integer division truncates toward zero, so less than one full period left gives 0,
            // and a past end time gives zero or a negative count.
            return (int) (( endTime - currentDate) / VeDate.ONE_DAY_STAMP );
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure yields 0, the same as a missing bean.
        return 0;
    }

}
