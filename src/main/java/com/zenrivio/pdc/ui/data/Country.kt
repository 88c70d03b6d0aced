/*
 * Gson model pairing an optional country name with its list of states.
 */
package com.zenrivio.pdc.ui.data

import com.google.gson.annotations.SerializedName

data class Country(

    @SerializedName("country")
    var country: String? = null,

    @SerializedName("states")
    var states: ArrayList<States> = arrayListOf()

)
