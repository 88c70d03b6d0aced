/*
 * Holds five claim values that Gson reads from JSON keys matching each field name: two as Int and
 * three as String.
 */
package com.zenrivio.oauth.cloudservice.refreshtoken

import com.google.gson.annotations.SerializedName

data class Token_claims(
    @SerializedName("aff_id") val aff_id: Int,
    @SerializedName("ebiz_acct_id") val ebiz_acct_id: Int,
    @SerializedName("grid") val grid: String,
    @SerializedName("provision_id") val provision_id: String,
    @SerializedName("device_status") val device_status: String
)
