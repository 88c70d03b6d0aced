/*
 * Gson model of a product record: device license count, expiry, subscription status and length,
 * renewal link, user-disabled features, per-SKU features and settings, each mapped from a
 * snake_case JSON key.
 */
package com.android.mcafee.features

import com.google.gson.annotations.SerializedName

/**
 * Expiry time, subscription length and seconds-to-expiry stay strings here, so callers must parse
 * them before doing arithmetic.
 */
data class ProductDefinition(
    @SerializedName("device_license_count")
    val deviceLicenseCount: Long,
    @SerializedName("exp_date")
    val expDate: String,
    @SerializedName("sub_status")
    val subStatus: String,
    @SerializedName("sub_length")
    val subLength: String,
    @SerializedName("renew_url")
    val renewURL: String,
    @SerializedName("time_to_expiry_in_seconds")
    val timeToExpiryInSeconds: String,
    @SerializedName("features_user_disabled")
    val featuresUserDisabled: List<Any>,
    @SerializedName("features_sku")
    val featuresSku: List<FeaturesSku>,
    val settings: Settings
)
