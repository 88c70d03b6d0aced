/*
 * Groups four nested objects, one per JSON key, each defaulting to a fresh instance when the key
 * is absent.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class InquirySummary(
    @SerializedName("Equifax")
    var equifax: Equifax? = Equifax(),
    @SerializedName("Experian")
    var experian: Experian? = Experian(),
    @SerializedName("Merge")
    var Merge: Merge? = Merge(),
    @SerializedName("TransUnion")
    var transUnion: TransUnion? = TransUnion()
)
