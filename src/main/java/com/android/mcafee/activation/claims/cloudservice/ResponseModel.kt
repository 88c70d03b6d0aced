/*
 * Response body that holds provisionId and affId, mapped from keys with the same names.
 */
package com.android.mcafee.activation.claims.cloudservice

import com.google.gson.annotations.SerializedName

data class ResponseModel(
    @SerializedName("provisionId") var provisionId: String,
    @SerializedName("affId") var affId: String
)
