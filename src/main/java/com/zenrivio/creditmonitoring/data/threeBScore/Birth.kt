/*
 * Gson fills birth details from "@"-prefixed keys and from nested BirthDate and Source objects.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

/**
 * Nested keys left out of the JSON keep their empty default instances, but an explicit JSON null
 * replaces them with null.
 */
data class Birth(
    @SerializedName("@age")
    var age: String? = null,
    @SerializedName("@date")
    var date: String? = null,
    @SerializedName("@partitionSet")
    var partitionSet: String? = null,
    @SerializedName("BirthDate")
    var BirthDate: BirthDate? = BirthDate(),
    @SerializedName("Source")
    var source: Source? = Source()
)
