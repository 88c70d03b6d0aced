/*
 * Holds one borrower name parsed by Gson from JSON, with its "@partitionSet" key and nested name,
 * type and source objects.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class BorrowerName(
    @SerializedName("@partitionSet")
    var partitionSet: String,
    @SerializedName("Name")
    var name: Name,
    @SerializedName("NameType")
    var nameType: NameType,
    @SerializedName("Source")
    var source: Source
)
