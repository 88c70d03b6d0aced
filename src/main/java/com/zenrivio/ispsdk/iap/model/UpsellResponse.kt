/*
 * Gson model of the upsell call's reply: a response code and a map of extra values.
 */
package com.zenrivio.ispsdk.iap.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the upsell call.
 */
class UpsellResponse {
    @Expose
    @SerializedName("response_code")
    var responseCode: Int = 0

    @Expose
    @SerializedName("info")
    var info: Map<String, Any>? = null
}
