/*
 * Gson target for team-invite share data, filled by field name except imgSrc and teamId, which
 * each also accept an alternate key.
 */
package com.chen.heifeng.ewuyou.ui.h5.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 组队分享：H5 桥接 getShearInfoInviteJionTeam、getShearTeamDetail 传入的 JSON
 */
public class ShareInviteJoinTeamBean {

    /**
     * 分享链接
     */
    private String url;

    /**
     * 组队标题
     */
    private String title;

    /**
     * 分享摘要（组队描述）
     */
    private String digest;

    /**
     * 分享图标
     */
    @SerializedName(value = "imgSrc", alternate = {"imgsrc"})
    private String imgSrc;

    /**
     * 组队id
     */
    @SerializedName(value = "teamId", alternate = {"id"})
    private String teamId;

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

    public String getImgSrc() {
        // Filled from imgSrc or imgsrc; if the JSON has both, the later one wins.
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getTeamId() {
        // Filled from teamId or id, so a page that sends the team id under id still fills this
        // field; with both keys, the later value is kept.
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    @Override
    public String toString() {
        // Shows teamId whichever key supplied it.
        return "ShareInviteJoinTeamBean{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", digest='" + digest + '\'' +
                ", imgSrc='" + imgSrc + '\'' +
                ", teamId='" + teamId + '\'' +
                '}';
    }
}
