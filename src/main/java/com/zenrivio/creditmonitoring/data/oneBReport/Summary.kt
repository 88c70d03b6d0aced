package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/** The TransUnion summary of a report: inquiry, tradeline and public record counts. */
data class Summary(
    @SerializedName("InquirySummary") var inquirySummary: InquirySummary? = InquirySummary(),
    @SerializedName("TradelineSummary") var tradelineSummary: TradelineSummary? = TradelineSummary(),
    @SerializedName("PublicRecordSummary") var publicRecordSummary: PublicRecordSummary? = PublicRecordSummary()
)
