/*
 * Top-level Gson target for the response: one Sd_info object plus a list of Legal_info entries.
 */
package com.android.mcafee.activation.preinitialize.cloudservice

import com.google.gson.annotations.SerializedName

data class ResponseModel(
        @SerializedName("sd_info")
        val sd_info: Sd_info,
        @SerializedName("legal_info")
        val legal_info: List<Legal_info>
)
