/*
 * Gson model that pairs a Source with its bureau, inquiry date and original data.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * Source and inquiryDate have no defaults, so Kotlin callers must always pass them.
 */
data class Sources(
    @SerializedName("Source") var source: Source,
    @SerializedName("Bureau") var bureau: Bureau?= Bureau(),
    @SerializedName("InquiryDate") var inquiryDate: InquiryDate,
    @SerializedName("OriginalData") var originalData: OriginalData?= OriginalData(),
)
