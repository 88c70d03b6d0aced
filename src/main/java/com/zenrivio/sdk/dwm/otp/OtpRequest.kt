/*
 * Carries the fields of an OTP send or resend request, each marked @Expose for Gson. Because asset
 * is lateinit, reading it before it has been assigned throws.
 */
package com.zenrivio.sdk.dwm.otp

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.asset.model.OtpAsset
import com.zenrivio.sdk.dwm.model.Request

class OtpRequest : Request() {
    @Expose
    var transactionKey: String? = null

    @Expose
    var otpCode: String? = null

    @Expose
    lateinit var asset: OtpAsset

    @Expose
    var assetReVerify: Boolean? = null

    @Expose
    var action: String? = null
}
