package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.ListTypeAdapterFactory
import com.zenrivio.creditmonitoring.data.PublicRecordPartition

/**
 * The credit report of a bundle component: the borrower, the summary, the inquiries and their
 * subscribers, the sources, the messages, the tradelines and the public records.
 */
data class TrueLinkCreditReportType(
    @SerializedName("Borrower")
    var borrower: Borrower? = null,
    @SerializedName("Summary")
    var summary: Summary? = null,
    @SerializedName("InquiryPartition")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var inquiryPartition: ArrayList<InquiryPartition>? = null,
    @SerializedName("Subscriber")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var subscriber: ArrayList<Subscriber>? = null,
    @SerializedName("Sources")
    var sources: Sources? = null,
    @SerializedName("Message")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var message: ArrayList<Message>? = null,
    @SerializedName("TradeLinePartition")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var tradeLinePartition: ArrayList<TradeLinePartition>? = null,
    @SerializedName("TradeLinePartitionOne")
    var tradeLinePartitionOne: TradeLinePartition? = null,
    @SerializedName("PublicRecordPartition")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var publicRecordPartition: ArrayList<PublicRecordPartition>? = null
)
