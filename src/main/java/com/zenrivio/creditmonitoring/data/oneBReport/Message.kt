/*
 * Gson model of a report message: its "@text" string plus nested Code and Type objects.
 */
package com.zenrivio.creditmonitoring.data.oneBReport

import com.google.gson.annotations.SerializedName

data class Message(
    @field:SerializedName("@text")
    var text: String? = null,
    @field:SerializedName("Code")
    var code: Code? = Code(),
    @field:SerializedName("Type")
    var type: Type? = Type()
)
