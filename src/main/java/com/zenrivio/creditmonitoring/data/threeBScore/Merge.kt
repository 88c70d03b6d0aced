/*
 * Keeps the record count as the raw string Gson reads, unparsed.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class Merge(
    @SerializedName("@NumberOfRecords")
    var numberOfRecords: String? = null
)
