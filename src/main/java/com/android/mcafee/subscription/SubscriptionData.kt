/*
 * Gson model of subscription JSON, with each property bound to its key by SerializedName rather
 * than its Kotlin name.
 */
package com.android.mcafee.subscription

import com.google.gson.annotations.SerializedName

data class SubscriptionData(
        @SerializedName("device_license_count") val deviceLicenseCount: Int,
        @SerializedName("exp_date") val expDate: String,
        @SerializedName("id") val id: String,
        @SerializedName("renew_url") val renewUrl: String,
        @SerializedName("sub_length") val subLength: Int,
        @SerializedName("sub_status") val subStatus: String,
        @SerializedName("time_to_expiry_in_seconds") val timeToExpiryInSeconds: Int,
        @SerializedName("auto_renewal_flag") val autoRenewalFlag: String,
        @SerializedName("version") val version: String,
        @SerializedName("destination_provision_id") val destinationProvisionId: String = "",
        @SerializedName("provision_id") val provisionId: String = "",
        @SerializedName("affid") val affid: Int,
        @SerializedName("is_authenticated") val isAuthenticated: String,
        @SerializedName("has_sub_transitioned") val hasSubTransitioned: Boolean?,
        @SerializedName("assetAssociationStatus") val assetAssociationStatus: String?
)
