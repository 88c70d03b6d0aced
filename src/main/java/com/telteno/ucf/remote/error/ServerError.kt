/*
 * Represents server-side failures as a sealed RemoteError subtype. Its one case, HttpStatus, holds
 * the returned status code and derives a default ErrorInfo from it.
 */
package com.telteno.ucf.remote.error

import com.telteno.ucf.pedestal.network.response.error.ErrorInfo
import com.telteno.ucf.pedestal.network.response.error.ResponseErrorInfo

sealed class ServerError private constructor(
    override val errorMessage: String,
    override val details: String?
) : RemoteError(
    errorMessage, details
) {

    /**
     * statusCode comes before errorInfo so the default can read it. For example,
     * HttpStatus("fail", statusCode = 503) gives responseCode "server_error", responseMessage
     * "503" and responseDetails null.
     */
    data class HttpStatus(override val errorMessage: String, override val details: String? = null, val statusCode: Int, override val errorInfo: ErrorInfo =
            ResponseErrorInfo(
                responseCode = "server_error", responseMessage = statusCode.toString(), responseDetails = details
            )) :
        ServerError(errorMessage, details) {
        override fun toString(): String =
            "valueOf(onDisableRequested=$errorMessage, OnDeviceAdminActionReceiver=$details, onEnabled=$statusCode, values=$errorInfo)"
    }
}
