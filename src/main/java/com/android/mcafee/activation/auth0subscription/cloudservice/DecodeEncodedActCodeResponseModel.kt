/*
 * Response body of decodeEncodedActivationCode; Gson leaves code null when the field is absent.
 */
package com.android.mcafee.activation.auth0subscription.cloudservice

import com.google.gson.annotations.SerializedName

data class DecodeEncodedActCodeResponseModel(
    @SerializedName("code")
    var code: String?
)
