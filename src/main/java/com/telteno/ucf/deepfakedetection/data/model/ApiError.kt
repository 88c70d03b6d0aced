package com.telteno.ucf.deepfakedetection.data.model

import com.google.gson.annotations.SerializedName

/**
 * The "error" object of an error reply of the analysis service.
 */
internal data class ApiError(
    @SerializedName(value = "code")
    val code: String? = null,
    @SerializedName(value = "message")
    val message: String? = null,
    @SerializedName(value = "transactionId")
    val transactionId: String? = null,
)
