/*
 * Gson model of identity-restoration plan flags, with the insurance and ransomware coverage limits
 * kept as strings.
 */
package com.android.mcafee.featuresmetadata

import com.google.gson.annotations.SerializedName

/**
 * The properties are declared non-null, but Gson can still leave them null when a key is missing
 * from the JSON.
 */
data class IdRestoration(
    @SerializedName("restoration") var restoration: Boolean,
    @SerializedName("insurance") var insurance: Boolean,
    @SerializedName("covered_insurance_limit") var coveredInsuranceLimit: String,
    @SerializedName("deceased_family_member") var deceasedFamilyMember: Boolean,
    @SerializedName("ransomware") var ransomware: Boolean,
    @SerializedName("covered_ransomware_limit") var coveredRansomwareLimit: String
)
