/*
 * Gson reads the device sync response's "ttl" key into ttl as a String.
 */
package com.android.mcafee.activation.devicesync.cloudservice

import com.google.gson.annotations.SerializedName

data class ResponseModelV2(
    @SerializedName("ttl")
    val ttl: String
)
