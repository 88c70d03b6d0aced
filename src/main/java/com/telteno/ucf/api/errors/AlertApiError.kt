/*
 * Defines the alert-specific API errors. Each case passes its code and message up to ApiError and
 * carries a PedestalError; unless one is supplied, that error is built with a fixed
 * alert_not_found tag.
 */
package com.telteno.ucf.api.errors

sealed class AlertApiError(private val enabledValue: String, override val message: String?) : ApiError(enabledValue, message) {
    override val code: String
        get() = enabledValue

    data class AlertNotFound(
        override val code: String,
        override val message: String?,
        override val pedestalError: com.telteno.ucf.pedestal.core.errors.model.PedestalError =
            com.telteno.ucf.pedestal.core.errors.model.BasicPedestalError(
                errorCodeTag = "alert_not_found"
            )
    ) : AlertApiError(code, message) {

        // Text form uses fixed field labels.
        override fun toString(): String =
            "values(onEnabled=$code, valueOf=$message, onDisableRequested=$pedestalError)"
    }
}
