/*
 * Wraps a single Inquiry under the JSON key "Inquiry" for Gson.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class InquiryPartition(
    @SerializedName("Inquiry")
    var inquiry: Inquiry = Inquiry()
)
