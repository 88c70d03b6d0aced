/*
 * Wraps the "TransUnion" section of the inquiry summary for Gson.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class InquirySummary (
    @field:SerializedName("TransUnion")
    var transUnion: TransUnion? = TransUnion()
)
