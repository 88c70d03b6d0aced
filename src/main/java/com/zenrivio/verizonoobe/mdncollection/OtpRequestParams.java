package com.zenrivio.verizonoobe.mdncollection;

/**
 * Parameters of a one-time-code request for a phone number (MDN).
 */
public class OtpRequestParams {

    private String mdn;
    private String affId;
    private String appId;
    private String locale;
    private int type;

    public String getMdn() {
        return mdn;
    }

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }

    public String getAffId() {
        return affId;
    }

    public void setAffId(String affId) {
        this.affId = affId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
