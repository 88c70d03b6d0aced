/*
 * Gson wrapper whose product_definition key holds the ProductDefinition payload.
 */
package com.android.mcafee.activation.pd.cloudservice

import com.google.gson.annotations.SerializedName

data class ResponseModel(
    @SerializedName("product_definition")
    var productDefinition: ProductDefinition,
)
