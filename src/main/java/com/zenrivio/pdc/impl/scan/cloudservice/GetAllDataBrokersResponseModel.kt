/*
 * Gson target for the broker list; a missing dataBrokers key leaves the list null.
 */
package com.zenrivio.pdc.impl.scan.cloudservice

import com.google.gson.annotations.SerializedName

data class GetAllDataBrokersResponseModel(
    @SerializedName("dataBrokers")
    val dataBrokers: List<DataBrokersResponseModel>? = null,
)
