package com.zenrivio.verizonoobe.mdncollection;

import android.content.Context;

import com.zenrivio.android.log.Logger;
import com.zenrivio.partner.web.models.WebResponse;

/**
 * Stand-in for the carrier's phone number (MDN) registration service, which is not rebuilt here.
 * No request reaches a server: a code request answers "not registered" and a code check answers
 * "not verified", so the screens show their error and the number is not collected.
 */
public final class MdnCollectionClient {

    private static final String TAG = "MdnCollectionClient";
    private static final String NOT_REGISTERED = "not registered";
    private static final String NOT_VERIFIED = "not verified";

    private MdnCollectionClient() {
    }

    public static WebResponse send(Context context, OtpRequestParams params) {
        Logger.debug(TAG, "OTP request: carrier service not available");
        OtpRequestResult result = new OtpRequestResult();
        result.setTransactionSuccessful(false);
        result.setResponseDescription(NOT_REGISTERED);
        return result;
    }

    public static WebResponse send(Context context, OtpVerifyRequest request) {
        Logger.debug(TAG, "OTP verify: carrier service not available");
        OtpVerifyResult result = new OtpVerifyResult();
        result.setTransactionSuccessful(false);
        result.setResponseDescription(NOT_VERIFIED);
        return result;
    }

    /** A code request reply as the screens read it. */
    static final class OtpRequestResult extends RequestOTPResponse implements WebResponse {
    }

    /** A code check reply as the screens read it. */
    static final class OtpVerifyResult extends VerifyOTPResponse implements WebResponse {
        @Override
        public boolean isSuccess() {
            return isTransactionSuccessful();
        }
    }
}
