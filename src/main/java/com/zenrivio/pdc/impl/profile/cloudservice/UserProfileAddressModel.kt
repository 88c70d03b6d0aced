/*
 * Holds one profile address under Gson keys. The text fields default to empty, while current stays
 * null unless it is given.
 */
package com.zenrivio.pdc.impl.profile.cloudservice

import com.google.gson.annotations.SerializedName

data class UserProfileAddressModel(
    @SerializedName("city")
    val city: String = "",
    @SerializedName("state")
    val state: String = "",
    @SerializedName("country")
    val country: String = "",
    @SerializedName("current")
    val current: Boolean? = null

)
