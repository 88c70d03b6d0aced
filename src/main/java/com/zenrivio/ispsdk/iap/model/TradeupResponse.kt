package com.zenrivio.ispsdk.iap.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the trade-up call: the new provision, its activation code and extra values.
 */
class TradeupResponse {
    @Expose
    @SerializedName("response_code")
    val responseCode: Int = 0

    @Expose
    @SerializedName("response_description")
    val responseDescription: String? = null

    @Expose
    @SerializedName("provision_id")
    val provisionId: String? = null

    @Expose
    @SerializedName("activation_code")
    val activationCode: String? = null

    @Expose
    @SerializedName("info")
    val info: Map<String, Any>? = null
}
