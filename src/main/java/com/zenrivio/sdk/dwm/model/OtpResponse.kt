/*
 * Response whose optional Gson-exposed data holds the OTP details, or null when absent.
 */
package com.zenrivio.sdk.dwm.model

import com.google.gson.annotations.Expose

class OtpResponse : Response() {
    @Expose
    val data: OtpData? = null
}
