/*
 * Wraps the list of Source records found under the Source key, with ListTypeAdapterFactory
 * handling that field.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.ListTypeAdapterFactory

/**
 * The list starts empty when built without arguments.
 */
data class Sources(
    @SerializedName("Source")
    @JsonAdapter(ListTypeAdapterFactory::class)
    var source: ArrayList<Source> = ArrayList()
)
