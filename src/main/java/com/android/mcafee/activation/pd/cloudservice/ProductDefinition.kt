/*
 * Gson model of a product definition, holding the license count, subscription status, length,
 * expiry and renewal fields, plus feature lists and settings. The time to expiry is kept as a
 * string, not a number.
 */
package com.android.mcafee.activation.pd.cloudservice

import com.google.gson.annotations.SerializedName

/**
 * The two list fields default to empty lists when built from Kotlin code without them. settings
 * has no SerializedName, so Gson matches it by its field name.
 */
data class ProductDefinition (
    @SerializedName("device_license_count"         ) val deviceLicenseCount       : Long,
    @SerializedName("exp_date"                     ) val expDate                  : String,
    @SerializedName("sub_status"                   ) val subStatus                : String,
    @SerializedName("sub_length"                   ) val subLength                : String,
    @SerializedName("renew_url"                    ) val renewURL                 : String,
    @SerializedName("time_to_expiry_in_seconds"    ) val timeToExpiryInSeconds    : String,
    @SerializedName("features_user_disabled"       ) val featuresUserDisabled     : List<Any> = ArrayList(),
    @SerializedName("features_sku"                 ) val featuresSku              : List<FeaturesSku> = ArrayList(),
    val settings: Settings
)
