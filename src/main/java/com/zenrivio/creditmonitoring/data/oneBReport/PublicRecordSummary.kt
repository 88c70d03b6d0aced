/*
 * Gson model with one nested section.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class PublicRecordSummary (
    @SerializedName("TransUnion") var transUnion: TransUnion? = TransUnion()
)
