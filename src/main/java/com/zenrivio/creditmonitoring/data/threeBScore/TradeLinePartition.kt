package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.ListTypeAdapterFactory

/**
 * The tradelines of one account type (R revolving, I installment, M mortgage, C line of credit,
 * Y collection). A merged report carries each bureau's copy of a tradeline in tradeline.
 */
data class TradeLinePartition(
    @SerializedName("@accountTypeSymbol") var accountTypeSymbol: String? = null,
    @SerializedName("Tradeline")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var tradeline: ArrayList<Tradeline>? = null,
    @SerializedName("Tradelines")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var tradelines: ArrayList<Tradeline>? = null
)
