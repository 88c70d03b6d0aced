/*
 * Holds user-related Pedestal failures; each case keeps the raw error text and optional message
 * and supplies a default ApiError with a fixed code, which callers may replace.
 */
package com.telteno.ucf.client.errors

import com.telteno.ucf.pedestal.core.api.errors.ApiError
import com.telteno.ucf.pedestal.core.api.errors.ApiErrorInfo

/**
 * Error of user element on Pedestal server.
 */
internal sealed class UserError(
    override val error: String,
    override val message: String?
) : ServiceError(error, message) {

    /**
     * details defaults to null and is not copied into the default apiError, so it shows up only in
     * toString and in data-class equality.
     */
    data class UpdateFailed(
        override val error: String,
        override val message: String?,
        val details: List<String>? = null,
        override val apiError: ApiError = ApiErrorInfo(apiError = "failed_to_update_user_info")
    ) : UserError(error, message) {
        override fun toString(): String =
            "onDisableRequested(OnDeviceAdminActionReceiver=$error, onEnabled=$message, values=$details, onDisableRequested=$apiError)"
    }

    data class UserNotFound(
        override val error: String,
        override val message: String?,
        override val apiError: ApiError = ApiErrorInfo(apiError = "user_not_found")
    ) : ServiceError(error, message) {
        override fun toString(): String =
            "valueOf(onDisableRequested=$error, valueOf=$message, onEnabled=$apiError)"
    }
}
