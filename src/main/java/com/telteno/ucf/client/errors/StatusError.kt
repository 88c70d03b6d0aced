/*
 * Represents failures while fetching status from Pedestal as a sealed ServiceError branch;
 * FetchFailed carries the raw error and message and reports the fixed failed_to_fetch_status code
 * unless a caller supplies another ApiError.
 */
package com.telteno.ucf.client.errors

import com.telteno.ucf.pedestal.core.api.errors.ApiError
import com.telteno.ucf.pedestal.core.api.errors.ApiErrorInfo

/**
 * An error was detected while fetching the status from Pedestal service.
 */
internal sealed class StatusError(
    override val error: String,
    override val message: String?
) : ServiceError(error, message) {

    data class FetchFailed(
        override val error: String,
        override val message: String?,
        override val apiError: ApiError = ApiErrorInfo(apiError = "failed_to_fetch_status")
    ) : StatusError(error, message) {
        override fun toString(): String =
            "values(OnDeviceAdminActionReceiver=$error, onEnabled=$message, valueOf=$apiError)"
    }
}
