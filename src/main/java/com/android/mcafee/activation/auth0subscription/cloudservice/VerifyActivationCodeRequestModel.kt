/*
 * Gson request body with a single nullable, mutable code.
 */
package com.android.mcafee.activation.auth0subscription.cloudservice

import com.google.gson.annotations.SerializedName

data class VerifyActivationCodeRequestModel(
        @SerializedName("code")
        var code: String?
)
