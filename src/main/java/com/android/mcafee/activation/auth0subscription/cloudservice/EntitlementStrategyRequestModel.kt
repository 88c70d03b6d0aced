/*
 * Gson request body carrying a handle and its handle_type, both nullable and mutable.
 */
package com.android.mcafee.activation.auth0subscription.cloudservice

import com.google.gson.annotations.SerializedName

data class EntitlementStrategyRequestModel(
        @SerializedName("handle")
        var handle: String?,
        @SerializedName("handle_type")
        var handleType: String?
)
