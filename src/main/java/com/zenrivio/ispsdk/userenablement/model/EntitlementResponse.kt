package com.zenrivio.ispsdk.userenablement.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zenrivio.ispsdk.iap.model.Plan

/**
 * Reply of the entitlement check: the partner's customer and the plan the user is entitled to.
 */
class EntitlementResponse {
    @Expose
    @SerializedName("response_code")
    var responseCode: Int = 0

    @Expose
    @SerializedName("partner_customer_id")
    var partnerCustomerId: String = ""

    @Expose
    @SerializedName("plan")
    var plan: Plan? = null

    override fun toString(): String =
        "EntitlementResponse(responseCode=$responseCode, planId=${plan?.id})"
}
