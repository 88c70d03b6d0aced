package com.zenrivio.dws.einstein.data

import com.google.gson.annotations.SerializedName

/** The server's own error code and message inside an add-asset error reply. */
data class InternalErrorData(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("message") val message: String? = null
)
