/*
 * Gson model of an add-asset error body; every field has a default, and internalErrorData starts
 * as a new InternalErrorData.
 */
package com.zenrivio.dws.einstein.data

import com.google.gson.annotations.SerializedName

data class AddAssetErrorResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("stack")
    var stack: String? = null,
    @SerializedName("internalErrorData")
    var internalErrorData: InternalErrorData? = InternalErrorData()
)
