/*
 * Maps one credit inquiry from JSON through Gson: date, subscriber, bureau and type stay raw
 * strings, while industry code and source become nested objects.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * Missing JSON keys keep these defaults.
 */
data class Inquiry(
    @SerializedName("@inquiryDate")
    var inquiryDate: String? = null,
    @SerializedName("@subscriberName")
    var subscriberName: String? = null,
    @SerializedName("@subscriberNumber")
    var subscriberNumber: String? = null,
    @SerializedName("@bureau")
    var bureau: String? = null,
    @SerializedName("@inquiryType")
    var inquiryType: String? = null,
    @SerializedName("IndustryCode")
    var industryCode: IndustryCode? = IndustryCode(),
    @SerializedName("Source")
    var source: Source = Source()
)
