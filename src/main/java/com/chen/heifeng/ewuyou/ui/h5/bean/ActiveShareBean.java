/*
 * Gson target for offline-activity share data. Each field maps by its own name, except imgSrc,
 * which also accepts the lowercase imgsrc key.
 */
package com.chen.heifeng.ewuyou.ui.h5.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 线下活动分享：H5 桥接 getShearInfoLineActivety 传入的 JSON
 */
public class ActiveShareBean {

    /**
     * 活动id
     */
    private String id;

    /**
     * 分享图标地址
     */
    @SerializedName(value = "imgSrc", alternate = {"imgsrc"})
    private String imgSrc;

    /**
     * 分享标题
     */
    private String title;

    /**
     * 分享摘要
     */
    private String digest;

    /**
     * 分享链接
     */
    private String url;

    public String getId() {
        // id is a String, so a numeric id in the JSON comes through as its text.
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgSrc() {
        // Holds whichever of imgSrc or imgsrc appeared; if both are present, Gson keeps the one
        // that comes later in the JSON.
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
