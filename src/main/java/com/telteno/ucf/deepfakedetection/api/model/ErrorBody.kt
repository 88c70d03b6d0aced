package com.telteno.ucf.deepfakedetection.api.model

import com.google.gson.annotations.SerializedName

/**
 * The "error" object of an error reply: HTTP status, error code, message and the transaction id
 * of the request.
 */
data class ErrorBody(
    @SerializedName(value = "status") val status: Int? = null,
    @SerializedName(value = "code") val code: String? = null,
    @SerializedName(value = "message") val message: String? = null,
    @SerializedName(value = "transactionId") val transactionId: String? = null,
) {
    fun statusCode(): Int? = status
    fun errorCode(): String? = code
    fun message(): String? = message
    fun transactionId(): String? = transactionId

    companion object {
        /** The same body carrying [transactionId], for replies that left their own id out. */
        @JvmStatic
        fun withTransaction(body: ErrorBody, transactionId: String): ErrorBody =
            body.copy(transactionId = transactionId)
    }
}
