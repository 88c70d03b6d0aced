/*
 * The 1B report's account counts and balances, from TransUnion only.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class TradelineSummary(
    @SerializedName("TransUnion") var transUnion: TransUnion? = TransUnion()
)
