/*
 * Groups request failures under ServiceError; each case keeps the raw error and optional message,
 * and derives the ApiError it exposes through ApiErrorProvider from a fixed code.
 */
package com.telteno.ucf.client.errors

import com.telteno.ucf.pedestal.core.api.errors.ApiError
import com.telteno.ucf.pedestal.core.api.errors.ApiErrorInfo

/**
 * Error of a request handled by Pedestal server.
 */
internal sealed class RequestError(
    override val error: String,
    override val message: String?
) : ServiceError(error, message) {

    data class MissingParameter(
        override val error: String,
        override val message: String?,
        override val apiError: ApiError = ApiErrorInfo(apiError = "missing_required_parameter")
    ) : RequestError(error, message) {
        override fun toString(): String =
            "onDisableRequested(values=$error, OnDeviceAdminActionReceiver=$message, onDisableRequested=$apiError)"
    }

    /**
     * The default apiError reads code and message, so both must stay declared before it; a code of
     * 503 becomes the string "503". Passing apiError explicitly drops that link, while data-class
     * equality still compares code on its own.
     */
    data class UnknownError(
        override val error: String,
        override val message: String?,
        val code: Int,
        override val apiError: ApiError = ApiErrorInfo(
            apiError = "unknown_error",
            code = code.toString(),
            message = message
        )
    ) : RequestError(error, message) {
        override fun toString(): String =
            "OnDeviceAdminActionReceiver(onDisableRequested=$error, valueOf=$message, values=$code, onEnabled=$apiError)"
    }
}
