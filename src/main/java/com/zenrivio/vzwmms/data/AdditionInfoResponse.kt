/*
 * Holds one KEY and VALUE string pair mapped by Gson, both nullable.
 */
package com.zenrivio.vzwmms.data

import com.google.gson.annotations.SerializedName

data class AdditionInfoResponse(
    @SerializedName("KEY")
    var KEY: String? = null,
    @SerializedName("VALUE")
    var VALUE: String? = null
)
