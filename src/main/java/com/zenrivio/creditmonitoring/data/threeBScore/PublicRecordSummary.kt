/*
 * Gson model grouping four summary objects, each under its own JSON key.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * Defaults are fresh instances, so missing keys give empty objects, not null.
 */
data class PublicRecordSummary(
    @SerializedName("Equifax")
    var Equifax: Equifax? = Equifax(),
    @SerializedName("Experian")
    var Experian: Experian? = Experian(),
    @SerializedName("Merge")
    var Merge: Merge? = Merge(),
    @SerializedName("TransUnion")
    var TransUnion: TransUnion? = TransUnion()
)
