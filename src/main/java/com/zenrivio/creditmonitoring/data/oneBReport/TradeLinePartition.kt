package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.ListTypeAdapterFactory

/**
 * The tradelines of one account type (R revolving, I installment, M mortgage, C line of credit,
 * Y collection). A TransUnion partition carries one tradeline; tradelines collects them.
 */
data class TradeLinePartition(
    @SerializedName("@accountTypeSymbol") var accountTypeSymbol: String? = null,
    @SerializedName("Tradeline") var tradeline: Tradeline? = null,
    @SerializedName("Tradelines")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var tradelines: ArrayList<Tradeline>? = null
)
