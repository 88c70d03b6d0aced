/*
 * Gson model of one feature entry, with each property bound to its JSON key by SerializedName;
 * limit is the only property declared nullable.
 */
package com.android.mcafee.activation.productfeature.cloudservice

import com.google.gson.annotations.SerializedName

data class Features(

    @SerializedName("name") val name: String,
    @SerializedName("exp_date") val exp_date: String,
    @SerializedName("status") val status: String,
    @SerializedName("requires_authentication") val requires_authentication: Boolean,
    @SerializedName("supported_sub_status") val supported_sub_status: String,
    @SerializedName("requires_ar") val requires_ar: Boolean,
    @SerializedName("limit") val limit: String?

    )
