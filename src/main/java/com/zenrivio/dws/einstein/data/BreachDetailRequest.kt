package com.zenrivio.dws.einstein.data

import com.google.gson.annotations.SerializedName

/** The private details of a breach, unlocked with the OTP of its transaction. */
data class BreachDetailRequest(
    @SerializedName("breach_ref_id") val breachRefId: String,
    @SerializedName("asset_public_id") val assetPublicId: String,
    @SerializedName("asset_value") val assetValue: String,
    @SerializedName("asset_type") val assetType: String,
    @SerializedName("transaction_id") val transactionId: String,
    @SerializedName("otp") val otp: String,
    @SerializedName("culture") val culture: String
)
