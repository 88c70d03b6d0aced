/*
 * Gson target for a flat error payload, with error text, level, message, label, numeric code and
 * request id, each null when absent.
 */
package com.pelvatix.fintech.atomic.data

import com.google.gson.annotations.SerializedName

class APIErrorResponse {
    @SerializedName("error")
    var error: String? = null

    @SerializedName("level")
    var level: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("label")
    var label: String? = null

    @SerializedName("code")
    var code: Long? = null

    /**
     * ResponseParsingHelper treats a missing reqId as a sign that the payload uses the wrapped
     * format.
     */
    @SerializedName("reqId")
    var reqId: String? = null

}
