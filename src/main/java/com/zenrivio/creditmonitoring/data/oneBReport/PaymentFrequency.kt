/*
 * Gson model describing a payment frequency through four optional strings.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * Shares PayStatus's four "@"-prefixed keys; missing keys leave fields null.
 */
data class PaymentFrequency (
    @SerializedName("@abbreviation") var abbreviation: String? = null,
    @SerializedName("@description") var description: String? = null,
    @SerializedName("@symbol") var symbol: String? = null,
    @SerializedName("@rank") var rank: String? = null
)
