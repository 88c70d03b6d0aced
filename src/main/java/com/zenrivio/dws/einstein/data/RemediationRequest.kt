/*
 * Request body that names a breach and its asset and sends a BreachStatus value as its status.
 */
package com.zenrivio.dws.einstein.data

import com.google.gson.annotations.SerializedName

data class RemediationRequest(
    @SerializedName("breach_ref_id") val breachRefId: String,
    @SerializedName("asset_public_id") val assetPublicId: String,
    @SerializedName("status") val status: Int
)
