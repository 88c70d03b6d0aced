package com.zenrivio.verizonoobe.mdncollection;

import com.zenrivio.partner.web.models.AbstractWebCommResponse;

/**
 * verifyStatus defaults to 0 until it is set, and it is not parcelled here.
 */
public class VerifyOTPResponse extends AbstractWebCommResponse {
    private int verifyStatus;

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    /** The verify status is the error code of a failed check (3 = wrong code). */
    public int getErrorCode() {
        return verifyStatus;
    }

}
