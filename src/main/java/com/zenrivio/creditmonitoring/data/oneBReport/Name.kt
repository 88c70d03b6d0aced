/*
 * Holds the five parts of a person's name, each read from an "@"-prefixed key.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Gson skips the constructor and a missing key leaves null.
 */
data class Name (
    @field:SerializedName("@prefix")
    var prefix: String ,
    @field:SerializedName("@first")
    var first: String,
    @field:SerializedName("@middle")
    var middle: String,
    @field:SerializedName("@last")
    var last: String,
    @field:SerializedName("@suffix")
    var suffix: String
)
