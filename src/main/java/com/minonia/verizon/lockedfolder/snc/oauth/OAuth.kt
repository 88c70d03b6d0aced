/*
 * Gson-mapped OAuth settings. Built from Kotlin without timeoutValue, it gets 5 * 60 * 1000 =
 * 300000.
 */
package com.minonia.verizon.lockedfolder.snc.oauth

import com.google.gson.annotations.SerializedName

data class OAuth(
    @SerializedName("responseUrl") val responseUrl: String? = null,
    @SerializedName("timeoutValue") val timeoutValue: Long = 5 * 60 * 1000,
    @SerializedName("loginUrl") val loginUrl: String? = null
)
