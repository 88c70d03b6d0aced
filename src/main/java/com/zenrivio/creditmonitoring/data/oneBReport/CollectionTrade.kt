/*
 * Holds one collection trade from JSON: the original creditor, the payment amount kept as a
 * string, and the nested credit type.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class CollectionTrade(
    @SerializedName("@originalCreditor")
    var originalCreditor: String,
    @SerializedName("@actualPaymentAmount")
    var actualPaymentAmount: String,
    @SerializedName("creditType")
    var creditType: CreditType
)
