/*
 * Wraps one text value that Gson reads from a JSON key literally named "$".
 */
package com.zenrivio.creditmonitoring.data.alertType

import com.google.gson.annotations.SerializedName

data class Type(
    @SerializedName("$")
    val empty: String
)
