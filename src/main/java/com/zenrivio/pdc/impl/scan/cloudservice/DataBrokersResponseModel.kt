/*
 * Gson target for one data broker, with each field read from the JSON key of the same name.
 */
package com.zenrivio.pdc.impl.scan.cloudservice

import com.google.gson.annotations.SerializedName

data class DataBrokersResponseModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("icon")
    val icon: String,
)
