package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.ListTypeAdapterFactory

/**
 * The credit report of a bundle component: the borrower, the summary, the inquiries and their
 * subscribers, the sources and the messages.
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
    var message: ArrayList<Message>? = null
)
