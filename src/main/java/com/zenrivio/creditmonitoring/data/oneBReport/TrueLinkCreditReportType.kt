package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.ListTypeAdapterFactory
import com.zenrivio.creditmonitoring.data.PublicRecordPartition

/**
 * The TransUnion credit report of a bundle component: its inquiries, sources, messages, borrower,
 * summary, tradelines, subscribers and public records.
 */
data class TrueLinkCreditReportType(
    @SerializedName("InquiryPartition")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var inquiryPartition: ArrayList<InquiryPartition>? = null,
    @SerializedName("Sources")
    var sources: Sources? = null,
    @SerializedName("Message")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var message: ArrayList<Message>? = null,
    @SerializedName("Borrower")
    var borrower: Borrower? = null,
    @SerializedName("Summary")
    var summary: Summary? = null,
    @SerializedName("TradeLinePartition")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var tradeLinePartition: ArrayList<TradeLinePartition>? = null,
    @SerializedName("TradeLinePartitionOne")
    var tradeLinePartitionOne: TradeLinePartition? = null,
    @SerializedName("Subscriber")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var subscriber: ArrayList<Subscriber> = arrayListOf(),
    @SerializedName("PublicRecordPartition")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var publicRecordPartition: ArrayList<PublicRecordPartition>? = null
)
