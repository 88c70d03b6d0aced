/*
 * Gson model of a subscriber: keys prefixed with @ map to plain string fields, and the other keys
 * map to nested objects.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * creditAddress defaults to null, while IndustryCode and source default to empty instances, so
 * after default construction only creditAddress needs a null check.
 */
data class Subscriber(
        @SerializedName("@name") var name: String? = null,
        @SerializedName("@telephone") var telephone: String? = null,
        @SerializedName("@subscriberCode") var subscriberCode: String? = null,
        @SerializedName("CreditAddress") var creditAddress: CreditAddress? = null,
        @SerializedName("IndustryCode") var IndustryCode: IndustryCode? = IndustryCode(),
        @SerializedName("Source") var source: Source? = Source()
)
