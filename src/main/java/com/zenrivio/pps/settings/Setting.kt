/*
 * One name/value pair, serialized by Gson as an element of the settings array.
 */
package com.zenrivio.pps.settings

import com.google.gson.annotations.SerializedName

data class Setting(@SerializedName("name") var name: String, @SerializedName("value") var value: String)
