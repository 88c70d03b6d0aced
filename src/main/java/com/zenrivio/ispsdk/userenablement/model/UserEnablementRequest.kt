/*
 * Request body shared by the entitlement and provisioning calls, on top of the client values
 * Request takes from the config. The entitlement call leaves partner customer, plan and provision
 * id null. An access token is never a body field: it goes to Request, which turns it into a
 * header.
 */
package com.zenrivio.ispsdk.userenablement.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.IdentifierType
import com.zenrivio.ispsdk.model.Request

/**
 * Body of the entitlement and provisioning calls: the user's identifier and, to provision, the
 * partner's customer and plan.
 */
internal class UserEnablementRequest(
    config: Config,
    dialingCode: Int,
    identifier: String,
    identifierType: IdentifierType,
    params: String?,
    accessToken: String? = null,
    partnerCustomerId: String? = null,
    planId: String? = null,
    provisionId: String? = null
) : Request(config, accessToken) {
    @Expose
    @SerializedName("dialing_code")
    val dialingCode: Int = dialingCode

    @Expose
    @SerializedName("identifier")
    val identifier: String = identifier

    /**
     * The enum is sent as its int value, not its name.
     */
    @Expose
    @SerializedName("identifier_type")
    val identifierType: Int = identifierType.value

    /**
     * Set only by the provisioning call; null for entitlement.
     */
    @Expose
    @SerializedName("partner_customer_id")
    val partnerCustomerId: String? = partnerCustomerId

    @Expose
    @SerializedName("plan_id")
    val planId: String? = planId

    @Expose
    @SerializedName("provision_id")
    val provisionId: String? = provisionId

    @Expose
    @SerializedName("params")
    val params: String? = params
}
