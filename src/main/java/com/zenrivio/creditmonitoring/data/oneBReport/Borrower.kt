package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.ListTypeAdapterFactory

/** The borrower of a TransUnion report: names, birth, current address and consumer statement. */
data class Borrower(
    @SerializedName("BorrowerName")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var borrowerName: ArrayList<BorrowerName>? = null,
    @SerializedName("Birth") var birth: Birth? = null,
    @SerializedName("BorrowerAddress") var borrowerAddress: BorrowerAddress? = null,
    @SerializedName("CreditStatement") var creditStatement: CreditStatement? = null
)
