/*
 * Holds first, middle and last name parts for Gson, each defaulting to empty.
 */
package com.zenrivio.pdc.impl.profile.cloudservice

import com.google.gson.annotations.SerializedName

data class UserProfileNameModel(
    @SerializedName("first")
    val first: String = "",

    @SerializedName("middle")
    val middle: String = "",

    @SerializedName("last")
    val last: String = "",
)
