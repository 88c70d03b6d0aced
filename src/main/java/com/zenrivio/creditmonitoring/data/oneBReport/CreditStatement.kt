package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * A statement the consumer added to their file, with the bureau and date it came from.
 */
data class CreditStatement(
    @SerializedName("@statement")
    var statement: String? = null,
    @SerializedName("Source")
    var source: Source? = null
)
