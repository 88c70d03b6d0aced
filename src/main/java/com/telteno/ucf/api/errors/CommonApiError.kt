/*
 * Defines the common API errors, passing their code and message to ApiError. ServerError also
 * carries a numeric status code and, by default, derives its PedestalError from that code and the
 * message.
 */
package com.telteno.ucf.api.errors

sealed class CommonApiError(private val enabledValue: String, override val message: String?) :
    ApiError(enabledValue, message) {

    override val code: String
        get() = enabledValue

    data class ServerError(
        override val code: String,
        override val message: String? = null,
        val statusCode: Int,
        override val pedestalError: com.telteno.ucf.pedestal.core.errors.model.PedestalError =
            com.telteno.ucf.pedestal.core.errors.model.BasicPedestalError(
                errorCodeTag = "server_error",
                errorCode = statusCode.toString(),
                message = message
            )
    ) : CommonApiError(code, message) {

        // Text form uses fixed field labels.
        override fun toString(): String =
            "onEnabled(valueOf=$code, values=$message, onDisableRequested=$statusCode, OnDeviceAdminActionReceiver=$pedestalError)"
    }
}
