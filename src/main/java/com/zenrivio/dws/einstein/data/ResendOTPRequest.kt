/*
 * Request body for DWMReSendOTPApi.resendOTP.
 */
package com.zenrivio.dws.einstein.data

import com.google.gson.annotations.SerializedName

/**
 * Gson writes each field under its annotated key, so transactionId goes out as "transaction_key".
 * Either phoneNumber or email may be null.
 */
data class ResendOTPRequest(
    @SerializedName("aff_id") val affId: Int,
    @SerializedName("app_id") val appId: String,
    @SerializedName("culture") val culture: String,
    @SerializedName("flow") val flow: String,
    @SerializedName("phone_number") val phoneNumber: Long?,
    @SerializedName("email") val email: String?,
    @SerializedName("scope") val scope: String,
    @SerializedName("transaction_key") val transactionId: String
)
