/*
 * Request body that carries the code reference ID for decodeEncodedActivationCode.
 */
package com.android.mcafee.activation.auth0subscription.cloudservice

import com.google.gson.annotations.SerializedName

data class DecodeEncodedActCodeReqModel(
    @SerializedName("codeRefId")
    var codeRefId: String?
)
