/*
 * The borrower's address as Gson reads it: the date it was reported, the address and its source,
 * each nullable.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.threeBScore.CreditAddress

data class BorrowerAddress(
    @SerializedName("@dateReported") var dateReported: String? = null,
    @SerializedName("CreditAddress") var creditAddress: CreditAddress? = null,
    @SerializedName("Source") var source: Source? = null
)
