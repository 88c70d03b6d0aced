/*
 * Gson model for one source record that maps the BorrowerKey, Bureau, InquiryDate and Reference
 * JSON keys onto nullable properties.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * Nested objects default to fresh empty instances, so an absent key leaves them non-null.
 */
data class Source(
        @SerializedName("BorrowerKey")
        var BorrowerKey: String? = null,
        @SerializedName("Bureau")
        var bureau: Bureau? = Bureau(),
        @SerializedName("InquiryDate")
        var inquiryDate: InquiryDate? = InquiryDate(),
        @SerializedName("Reference")
        var Reference: Reference? = Reference()
)
