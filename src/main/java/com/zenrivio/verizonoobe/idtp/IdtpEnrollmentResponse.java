/*
 * Carries the result of an enrollment web call: a status object, a redirect URL and an account id,
 * each set through a setter, on top of the response state inherited from AbstractWebCommResponse.
 * Parceling goes only through the superclass. The Parcel constructor and writeToParcel() both
 * delegate to super, so status, redirectUrl and accountId are neither written to a Parcel nor
 * restored from one.
 */
package com.zenrivio.verizonoobe.idtp;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrivio.partner.web.models.AbstractWebCommResponse;

public class IdtpEnrollmentResponse extends AbstractWebCommResponse{

    private IdtpEnrollmentStatus status;
    private String redirectUrl;
    private String accountId;

    public IdtpEnrollmentResponse(){

    }
    protected IdtpEnrollmentResponse(Parcel in) {
            super(in);
    }

    public void setStatus(IdtpEnrollmentStatus status) {
        this.status = status;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public IdtpEnrollmentStatus getStatus() {
        return status;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest,flags);
    }

    /**
     * Each instance rebuilt here comes from the Parcel constructor, so it holds only the inherited
     * state and leaves status, redirect URL and account id null.
     */
    public static final Parcelable.Creator<IdtpEnrollmentResponse> CREATOR = new Parcelable.Creator<IdtpEnrollmentResponse>() {
        @Override
        public IdtpEnrollmentResponse createFromParcel(Parcel in) {
            return new IdtpEnrollmentResponse(in);
        }

        @Override
        public IdtpEnrollmentResponse[] newArray(int size) {
            return new IdtpEnrollmentResponse[size];
        }
    };
}
