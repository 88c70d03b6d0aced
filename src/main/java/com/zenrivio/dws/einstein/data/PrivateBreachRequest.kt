package com.zenrivio.dws.einstein.data

import com.google.gson.annotations.SerializedName

/** Asks for an OTP that unlocks the private details of a breach. */
data class PrivateBreachRequest(
    @SerializedName("asset_public_id") val assetPublicId: String,
    @SerializedName("asset_type") val assetType: String,
    @SerializedName("asset_value") val assetValue: String,
    @SerializedName("breach_ref_id") val breachRefId: String,
    @SerializedName("transaction_id") val transactionId: String?,
    @SerializedName("culture") val culture: String
)
