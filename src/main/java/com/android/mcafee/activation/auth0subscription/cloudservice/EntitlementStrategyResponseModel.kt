/*
 * Gson model for the entitlement strategy reply: strategy, provision_id and a verification value,
 * each nullable, so missing keys parse as null.
 */
package com.android.mcafee.activation.auth0subscription.cloudservice

import com.google.gson.annotations.SerializedName

data class EntitlementStrategyResponseModel(
        @SerializedName("strategy")
        var strategy: String?,
        @SerializedName("provision_id")
        var provisionId: String?,
        @SerializedName("verify_activtion_code")
        var verifyActivationCode: String?
)
