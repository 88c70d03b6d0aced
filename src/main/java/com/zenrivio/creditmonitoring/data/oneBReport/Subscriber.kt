package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.threeBScore.CreditAddress

/** A creditor (subscriber) named by the report's tradelines and inquiries. */
data class Subscriber(
    @SerializedName("@name") var name: String? = null,
    @SerializedName("@telephone") var telephone: String? = null,
    @SerializedName("@subscriberCode") var subscriberCode: String? = null,
    @SerializedName("CreditAddress") var creditAddress: CreditAddress? = null,
    @SerializedName("Source") var source: Source? = null
)
