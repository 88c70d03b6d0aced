/*
 * Subscription details from the response's subscription_info object, mapped by Gson from JSON keys
 * into read-only properties.
 */
package com.android.mcafee.activation.productfeature.cloudservice

import com.google.gson.annotations.SerializedName

/**
 * Expiry arrives both as the exp_date string and as time_to_expiry_in_seconds. That field is an
 * Int, so a JSON value above 2147483647 cannot be parsed into it. auto_renewal_flag is kept as raw
 * text.
 */
data class Subscription_info(
    @SerializedName("device_license_count") val device_license_count: Int,
    @SerializedName("exp_date") val exp_date: String,
    @SerializedName("id") val id: String,
    @SerializedName("renew_url") val renew_url: String,
    @SerializedName("sub_length") val sub_length: Int,
    @SerializedName("sub_status") val sub_status: String,
    @SerializedName("time_to_expiry_in_seconds") val time_to_expiry_in_seconds: Int,
    @SerializedName("auto_renewal_flag") val auto_renewal_flag: String,
    @SerializedName("version") val version: Int,
    @SerializedName("has_sub_transitioned") val has_sub_transitioned: Boolean,
    @SerializedName("destination_provision_id") val destination_provision_id: String,
    @SerializedName("affid") val affid: Int
)
