/*
 * Maps one borrower address entry: three "@"-prefixed string attributes, its Source and the
 * CreditAddress it describes.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * creditAddress alone has neither a default nor a nullable type.
 */
data class BorrowerAddress(
    @SerializedName("@dateReported")
    var dateReported: String? = null,
    @SerializedName("@addressOrder")
    var addressOrder: String? = null,
    @SerializedName("@partitionSet") var partitionSet: String? = null,
    @SerializedName("Source")
    var source: Source? = Source(),
    @SerializedName("CreditAddress")
    var creditAddress: CreditAddress
)
