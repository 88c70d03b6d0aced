/*
 * Gson model of one subscription: product name, provision and affiliate ids, status, a device
 * limit held as a string, and lists of start and expiry entries.
 */
package com.android.mcafee.activation.auth0subscription.cloudservice

import com.google.gson.annotations.SerializedName

data class Subscription(
        @SerializedName("product_name")
        val productName: String,
        @SerializedName("provision_id")
        val provisionId: String,
        @SerializedName("aff_id")
        val affId: String,
        @SerializedName("expiry_date")
        val expiryDate: List<ExpiryDate> = ArrayList(),
        @SerializedName("start_date")
        val startDate: List<StartDate> = ArrayList(),
        @SerializedName("max_devices")
        val maxDevices: String,
        @SerializedName("status")
        val status: String
)
