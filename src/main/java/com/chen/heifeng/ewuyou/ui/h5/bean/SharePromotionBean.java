/*
 * Gson target for promotion share data. It has the activity share fields except id, and imgSrc
 * also accepts the lowercase imgsrc key.
 */
package com.chen.heifeng.ewuyou.ui.h5.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 活动推广分享：H5 桥接 getShearInfoPromotion 传入的 JSON
 */
public class SharePromotionBean {

    /**
     * 分享图标地址
     */
    @SerializedName(value = "imgSrc", alternate = {"imgsrc"})
    private String imgSrc;

    /**
     * 分享链接
     */
    private String url;

    /**
     * 分享标题
     */
    private String title;

    /**
     * 分享摘要
     */
    private String digest;

    public String getImgSrc() {
        // Either key fills this field; if both are present, the one that comes later in the JSON
        // is kept.
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
}
