package com.telteno.ucf.deepfakedetection.api.model

import com.google.gson.annotations.SerializedName

/**
 * Error reply of the detection service; the error is null when the body has no "error" key.
 */
data class ErrorEnvelope(
    @SerializedName(value = "error") val error: ErrorBody? = null,
) {
    fun error(): ErrorBody? = error
}
