/*
 * Holds one maximum and used count pair, the value type for each category of the user limits
 * response.
 */
package com.zenrivio.pdc.impl.scan.cloudservice

import com.google.gson.annotations.SerializedName

internal data class GetUserDataLimitModel(
    @SerializedName("maximum")
    val maximum: Int,
    @SerializedName("used")
    val used: Int
)
