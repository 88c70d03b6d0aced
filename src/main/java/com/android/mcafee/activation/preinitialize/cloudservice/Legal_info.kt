/*
 * Pairs a key with its Legal_response; ResponseModel carries a list of these.
 */
package com.android.mcafee.activation.preinitialize.cloudservice

import com.google.gson.annotations.SerializedName

data class Legal_info(
        @SerializedName("key")
        val key: String,
        @SerializedName("legal_response")
        val legal_response: Legal_response
)
