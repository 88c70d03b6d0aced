package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.ListTypeAdapterFactory

/**
 * The TransUnion credit report of a bundle component: its inquiries, sources and messages.
 */
data class TrueLinkCreditReportType(
    @SerializedName("InquiryPartition")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var inquiryPartition: ArrayList<InquiryPartition>? = null,
    @SerializedName("Sources")
    var sources: Sources? = null,
    @SerializedName("Message")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var message: ArrayList<Message>? = null
)
