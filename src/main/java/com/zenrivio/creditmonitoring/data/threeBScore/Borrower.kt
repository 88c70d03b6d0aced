/*
 * Holds one borrower from a Gson-parsed score response: the Social Security number comes from an
 * "@"-prefixed key, and the birth, address, statement and name records are each kept as a list.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.ListTypeAdapterFactory
import com.zenrivio.creditmonitoring.data.oneBReport.BorrowerName
import com.zenrivio.creditmonitoring.data.oneBReport.CreditStatement

/**
 * Every property has a default, so Gson can leave a missing key at its default, such as an empty
 * list; each list is read through ListTypeAdapterFactory.
 */
data class Borrower(
    @SerializedName("@SocialSecurityNumber")
    var SocialSecurityNumber: String? = null,
    @SerializedName("Birth")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var birth: ArrayList<Birth> = ArrayList(),
    @SerializedName("BorrowerAddress")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var borrowerAddress: ArrayList<BorrowerAddress> = ArrayList(),
    @SerializedName("CreditStatement")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var creditStatement: ArrayList<CreditStatement> = ArrayList(),
    @SerializedName("BorrowerName")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var borrowerName: ArrayList<BorrowerName> = ArrayList(),
)
