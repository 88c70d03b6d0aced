package com.telteno.ucf.pedestal.network.response.error

/** What a failed response said: a code, and optionally a message and details. */
interface ErrorInfo {
    val responseCode: String
    val responseMessage: String?
    val responseDetails: String?
}

/** The plain [ErrorInfo]. */
data class ResponseErrorInfo(
    override val responseCode: String,
    override val responseMessage: String? = null,
    override val responseDetails: String? = null
) : ErrorInfo
