/*
 * Gson request body pairing a provision_id with an id_token; both nullable and mutable.
 */
package com.android.mcafee.activation.auth0subscription.cloudservice

import com.google.gson.annotations.SerializedName

data class MoveFakeToRealRequestModel(
        @SerializedName("provision_id")
        var provisionId: String?,
        @SerializedName("id_token")
        var idToken: String?
)
