/*
 * Groups the inquiry, public record and tradeline summaries read from their matching JSON keys.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * Each part starts as an empty instance, so absent keys leave non-null defaults.
 */
data class Summary(
        @SerializedName("InquirySummary") var inquirySummary: InquirySummary? = InquirySummary(),
        @SerializedName("PublicRecordSummary") var PublicRecordSummary: PublicRecordSummary? = PublicRecordSummary(),
        @SerializedName("TradelineSummary") var tradelineSummary: TradelineSummary? = TradelineSummary()
)
