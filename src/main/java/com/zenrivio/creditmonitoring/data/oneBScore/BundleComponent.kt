/*
 * Wraps a single CreditScoreType read from the "CreditScoreType" key.
 */
package com.zenrivio.creditmonitoring.data.oneBScore

import com.google.gson.annotations.SerializedName

/**
 * Starts as an empty instance rather than null.
 */
data class BundleComponent(
    @SerializedName("CreditScoreType")
    var creditScoreType: CreditScoreType? = CreditScoreType()
)
