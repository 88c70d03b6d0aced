/*
 * Declares the two OTP operations: sending a code for an enrolled asset, and resending one for an
 * existing Otp. Each reports an OtpResponse or a failure through a callback.
 */
package com.zenrivio.sdk.dwm.otp

import com.zenrivio.sdk.dwm.model.Callback
import com.zenrivio.sdk.dwm.model.Enrollment
import com.zenrivio.sdk.dwm.model.Otp
import com.zenrivio.sdk.dwm.model.OtpResponse

interface OtpManager {
    fun sendOtp(
        token: String,
        userRefId: String,
        subRefId: String,
        asset: Enrollment,
        isPrivateBreachFlow: Boolean?,
        sdkcallback: Callback<OtpResponse>
    )

    fun resendOtp(
        token: String,
        asset: Enrollment,
        otp: Otp,
        sdkcallback: Callback<OtpResponse>
    )
}
