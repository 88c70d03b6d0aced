/*
 * Gson reply holding only a provision_id, which is null when the key is absent.
 */
package com.android.mcafee.activation.auth0subscription.cloudservice

import com.google.gson.annotations.SerializedName

data class MoveFakeToRealResponseModel(
        @SerializedName("provision_id")
        var provisionId: String?
)
