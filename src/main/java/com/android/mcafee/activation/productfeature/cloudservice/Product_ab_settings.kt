/*
 * Gson model of a traffic type and its value, read from camelCase JSON keys.
 */
package com.android.mcafee.activation.productfeature.cloudservice

import com.google.gson.annotations.SerializedName

data class Product_ab_settings(
    @SerializedName("trafficType") val trafficType: String,
    @SerializedName("trafficTypeValue") val trafficTypeValue: String
)
