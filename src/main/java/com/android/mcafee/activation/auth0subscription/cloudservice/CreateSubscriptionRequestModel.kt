/*
 * Request body for creating a subscription; Gson writes each field under its serialized name, and
 * locale defaults to "en-us".
 */
package com.android.mcafee.activation.auth0subscription.cloudservice

import com.google.gson.annotations.SerializedName

data class CreateSubscriptionRequestModel(
    @SerializedName("csp_client_id")
    var cspClientId: String?,
    @SerializedName("locale")
    var locale: String = "en-us",
    @SerializedName("affid")
    var affid : Int?
)
