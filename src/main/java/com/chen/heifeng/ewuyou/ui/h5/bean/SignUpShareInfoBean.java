/*
 * Holds the course id, share banner and QR code strings to share after a successful activity
 * sign-up, through plain getters and setters; nothing is validated or defaulted, so fields never
 * set stay null.
 */
package com.chen.heifeng.ewuyou.ui.h5.bean;

/**
 * 活动报名成功后，分享出去的东西
 * */
public class SignUpShareInfoBean {

    private String courseid;
    private String shearBanner;
    private String QRCode;

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getShearBanner() {
        return shearBanner;
    }

    public void setShearBanner(String shearBanner) {
        this.shearBanner = shearBanner;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }
}
