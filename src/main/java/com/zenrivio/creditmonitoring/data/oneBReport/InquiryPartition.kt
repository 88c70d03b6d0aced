package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * The property is named after its type, so inside this class Inquiry refers to both the property
 * and the class.
 */
data class InquiryPartition(
    @field:SerializedName("Inquiry")
    var Inquiry: Inquiry = Inquiry()
)
