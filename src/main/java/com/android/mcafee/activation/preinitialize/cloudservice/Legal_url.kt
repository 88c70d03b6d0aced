/*
 * One key/value entry of a Legal_response URL list, with the same JSON shape as Legal_glossary.
 */
package com.android.mcafee.activation.preinitialize.cloudservice

import com.google.gson.annotations.SerializedName

data class Legal_url(
        @SerializedName("key")
        val key: String,
        @SerializedName("value")
        val value:String
)
