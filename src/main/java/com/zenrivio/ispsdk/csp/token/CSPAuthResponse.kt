package com.zenrivio.ispsdk.csp.token

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the CSP auth call.
 */
class CSPAuthResponse {
    @Expose
    @SerializedName("access_token")
    var accessToken: String = ""
}
