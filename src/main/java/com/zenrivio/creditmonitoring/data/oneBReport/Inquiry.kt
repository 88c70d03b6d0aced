/*
 * Maps one credit inquiry from report JSON through Gson: "@"-prefixed keys hold text attributes,
 * and plain keys hold nested objects.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key keeps null or a fresh nested object.
 */
data class Inquiry (
    @field:SerializedName("@inquiryDate")
    var inquiryDate: String?= null,
    @field:SerializedName("@subscriberName")
    var subscriberName: String? = null,
    @field:SerializedName("@subscriberNumber")
    var subscriberNumber: String? = null,
    @field:SerializedName("@bureau")
    var bureau: String? = null,
    @field:SerializedName("@inquiryType")
    var inquiryType: String? = null,
    @field:SerializedName("IndustryCode")
    var industryCode: IndustryCode? = IndustryCode(),
    @field:SerializedName("Source")
    var source: Source = Source()
)
