package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * The account counts and balances of the report, per bureau and merged.
 */
data class TradelineSummary(
    @SerializedName("Equifax")
    var equifax: Equifax? = Equifax(),
    @SerializedName("Experian")
    var experian: Experian? = Experian(),
    @SerializedName("Merge")
    var merge: Merge? = Merge(),
    @SerializedName("TransUnion")
    var transUnion: TransUnion? = TransUnion()
)
