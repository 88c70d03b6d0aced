package com.zenrivio.creditmonitoring.data

import com.google.gson.annotations.SerializedName

/**
 * A country and its states, as listed in the app's country_state.json asset.
 */
data class Country(

    @SerializedName("country")
    var country: String? = null,

    @SerializedName("states")
    var states: ArrayList<States> = arrayListOf()

)
