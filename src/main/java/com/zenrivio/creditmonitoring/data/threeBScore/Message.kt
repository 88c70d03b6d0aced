/*
 * Models a message with its text plus nested code and type objects, all filled by Gson.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("@text")
    var text: String? = null,
    @SerializedName("Code")
    var Code: Code? = Code(),
    @SerializedName("Type")
    var Type: Type? = Type()
)
