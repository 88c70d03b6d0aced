/*
 * Two request bodies built on Request, which receives the config and access token; the other
 * constructor values land in Gson-annotated fields named by @SerializedName. Both are internal, so
 * only this module builds them.
 */
package com.zenrivio.ispsdk.iap.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.IdentifierType
import com.zenrivio.ispsdk.model.Request

/**
 * Body of the catalog, upsell and trade-up calls: who asks, for which plans.
 */
internal class IAPRequest(
    config: Config,
    identifier: String?,
    identifierType: IdentifierType?,
    dialingCode: Int,
    sourcePlanId: String?,
    params: String?,
    accessToken: String?,
    provisionId: String? = null,
    targetPlanId: String? = null
) : Request(config, accessToken) {
    @Expose
    @SerializedName("identifier")
    val identifier: String? = identifier

    /**
     * Sent as the type's int value, null when no type is given.
     */
    @Expose
    @SerializedName("identifier_type")
    val identifierType: Int? = identifierType?.value

    @Expose
    @SerializedName("dialing_code")
    val dialingCode: Int = dialingCode

    @Expose
    @SerializedName("source_plan_id")
    val sourcePlanId: String? = sourcePlanId

    /**
     * Null unless a caller passes it; the last two constructor parameters default to null.
     */
    @Expose
    @SerializedName("target_plan_id")
    val targetPlanId: String? = targetPlanId

    @Expose
    @SerializedName("provision_id")
    val provisionId: String? = provisionId

    @Expose
    @SerializedName("params")
    val params: String? = params
}

/**
 * Body of the submit-user-action call: what triggered the payment step, with its parameters.
 */
internal class SubmitUserActionRequest(
    config: Config,
    accessToken: String,
    dialingCode: Int,
    trigger: String,
    params: String?
) : Request(config, accessToken) {
    @Expose
    @SerializedName("dialing_code")
    val dialingCode: Int = dialingCode

    /**
     * Carries the trigger string as given; turning a PaymentTrigger into this string happens in
     * the caller.
     */
    @Expose
    @SerializedName("trigger")
    val trigger: String = trigger

    @Expose
    @SerializedName("params")
    val params: String? = params
}
