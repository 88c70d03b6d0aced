/*
 * Wraps the security headers so Gson writes them under a "headers" JSON key.
 */
package com.android.mcafee.activation.servicediscovery

import com.google.gson.annotations.SerializedName

data class GetServicesRequestModel(
        @SerializedName("headers")
        val headerMap: Map<String, String>
)
