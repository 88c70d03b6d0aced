/*
 * Response body of subscription creation, holding the provision ID returned by the service.
 */
package com.android.mcafee.activation.auth0subscription.cloudservice

import com.google.gson.annotations.SerializedName

data class CreateSubscriptionResponseModel(
    @SerializedName("provision_id")
    val provisionId: String
)
