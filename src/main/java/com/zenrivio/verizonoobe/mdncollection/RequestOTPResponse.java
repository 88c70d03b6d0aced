/*
 * Web response model that adds a one-time-password string to the fields of AbstractWebCommResponse
 * and can be passed as a Parcel. isSuccess simply reports what the base class says about the
 * transaction.
 */
package com.zenrivio.verizonoobe.mdncollection;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrivio.partner.web.models.AbstractWebCommResponse;

public class RequestOTPResponse extends AbstractWebCommResponse {

    private String otp;

    /**
     * The base class reads its fields first, so the OTP must follow them. writeToParcel keeps the
     * same order by calling super before writing it.
     */
    public RequestOTPResponse(Parcel in) {
        super(in);
        otp = in.readString();
    }

    public RequestOTPResponse() {
    }

    public static final Parcelable.Creator<RequestOTPResponse> CREATOR = new Parcelable.Creator<RequestOTPResponse>() {
        @Override
        public RequestOTPResponse createFromParcel(Parcel in) {
            return new RequestOTPResponse(in);
        }

        @Override
        public RequestOTPResponse[] newArray(int size) {
            return new RequestOTPResponse[size];
        }
    };

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public boolean isSuccess() {
        return (super.isTransactionSuccessful());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(otp);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
