/*
 * Models failed requests as a closed set of RemoteError subtypes, one data class per failure kind.
 * Each subtype forwards its message and optional details to RemoteError. Each also carries an
 * ErrorInfo whose default responseCode is a fixed token for that kind, so callers can branch with
 * an exhaustive when or read the code. A custom ErrorInfo can replace the default in any subtype.
 */
package com.telteno.ucf.remote.error

import com.telteno.ucf.pedestal.network.response.error.ErrorInfo
import com.telteno.ucf.pedestal.network.response.error.ResponseErrorInfo

/**
 * The private constructor means only the subtypes nested here can extend this class, which keeps a
 * when over RequestError exhaustive.
 */
sealed class RequestError private constructor(
    override val errorMessage: String,
    override val details: String?
) : RemoteError(
    errorMessage,
    details
) {

    /**
     * Leaving errorInfo out yields ResponseErrorInfo with responseCode "forbidden". Because
     * errorInfo is a constructor property, it takes part in equals, hashCode and copy along with
     * the message and details.
     */
    data class Forbidden(override val errorMessage: String, override val details: String?, override val errorInfo: ErrorInfo = ResponseErrorInfo(responseCode = "forbidden")) :
        RequestError(
            errorMessage,
            details
        ) {
        /**
         * The output lists the message, details and errorInfo in that order, under the fixed
         * labels written here rather than the property names.
         */
        override fun toString(): String =
            "onDisableRequested(onEnabled=$errorMessage, valueOf=$details, OnDeviceAdminActionReceiver=$errorInfo)"
    }

    data class Unauthorized(override val errorMessage: String, override val details: String?, override val errorInfo: ErrorInfo = ResponseErrorInfo(responseCode = "unauthorized")) :
        RequestError(
            errorMessage,
            details
        ) {
        override fun toString(): String =
            "setCallback(onEnabled=$errorMessage, values=$details, onDisableRequested=$errorInfo)"
    }

    data class Conflict(override val errorMessage: String, override val details: String?, override val errorInfo: ErrorInfo = ResponseErrorInfo(responseCode = "conflict")) :
        RequestError(
            errorMessage,
            details
        ) {
        override fun toString(): String =
            "values(OnDeviceAdminActionReceiver=$errorMessage, valueOf=$details, onEnabled=$errorInfo)"
    }

    data class RateLimit(override val errorMessage: String, override val details: String?, override val errorInfo: ErrorInfo = ResponseErrorInfo(responseCode = "rate_limit")) :
        RequestError(
            errorMessage,
            details
        ) {
        override fun toString(): String =
            "onEnabled(valueOf=$errorMessage, onDisableRequested=$details, OnDeviceAdminActionReceiver=$errorInfo)"
    }

    data class NoInternet(override val errorMessage: String, override val details: String?, override val errorInfo: ErrorInfo = ResponseErrorInfo(responseCode = "no_internet")) :
        RequestError(
            errorMessage,
            details
        ) {
        override fun toString(): String =
            "OnDeviceAdminActionReceiver(onDisableRequested=$errorMessage, OnDeviceAdminActionReceiver=$details, onEnabled=$errorInfo)"
    }

    /**
     * The default responseCode is "bad_request". Pass an explicit errorInfo to attach a different
     * code.
     */
    data class BadRequest(override val errorMessage: String, override val details: String?, override val errorInfo: ErrorInfo = ResponseErrorInfo(responseCode = "bad_request")) :
        RequestError(
            errorMessage,
            details
        ) {
        override fun toString(): String =
            "valueOf(OnDeviceAdminActionReceiver=$errorMessage, onEnabled=$details, valueOf=$errorInfo)"
    }
}
