/*
 * One glossary key/value entry inside a Legal_response, read from JSON by Gson.
 */
package com.android.mcafee.activation.preinitialize.cloudservice

import com.google.gson.annotations.SerializedName

data class Legal_glossary(
        @SerializedName("key")
        val key: String,
        @SerializedName("value")
        val value:String
)
