package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/** One account of a credit report as the bureau reports it. */
data class Tradeline(
    @SerializedName("@accountNumber") var accountNumber: String? = null,
    @SerializedName("@bureau") var bureau: String? = null,
    @SerializedName("@creditorName") var creditorName: String? = null,
    @SerializedName("@currentBalance") var currentBalance: String? = null,
    @SerializedName("@highBalance") var highBalance: String? = null,
    @SerializedName("@dateOpened") var dateOpened: String? = null,
    @SerializedName("@dateReported") var dateReported: String? = null,
    @SerializedName("@subscriberCode") var subscriberCode: String? = null,
    @SerializedName("OpenClosed") var openClosed: OpenClosed? = null,
    @SerializedName("PayStatus") var payStatus: PayStatus? = null,
    @SerializedName("AccountDesignator") var accountDesignator: AccountDesignator? = null,
    @SerializedName("CollectionTrade") var collectionTrade: CollectionTrade? = null,
    @SerializedName("GrantedTrade") var grantedTrade: GrantedTrade? = null,
    @SerializedName("Source") var source: Source? = null
)
