/*
 * Gson model for a score's source, parsed from the "Source" key of CreditScoreType.
 */
package com.zenrivio.creditmonitoring.data.oneBScore

import com.google.gson.annotations.SerializedName

/**
 * BorrowerKey and Reference keep capitalised property names; nested objects default to empty
 * instances.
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
