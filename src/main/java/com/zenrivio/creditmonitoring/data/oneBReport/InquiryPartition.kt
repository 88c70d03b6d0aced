package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * One inquiry of the report.
 */
data class InquiryPartition(
    @field:SerializedName("Inquiry")
    var inquiry: Inquiry = Inquiry()
)
