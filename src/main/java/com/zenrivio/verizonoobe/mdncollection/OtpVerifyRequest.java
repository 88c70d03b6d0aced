package com.zenrivio.verizonoobe.mdncollection;

/**
 * A one-time code typed by the user, to be verified for a phone number (MDN).
 */
public class OtpVerifyRequest {

    private String otp;
    private String affId;
    private String mdn;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getAffId() {
        return affId;
    }

    public void setAffId(String affId) {
        this.affId = affId;
    }

    public String getMdn() {
        return mdn;
    }

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }
}
