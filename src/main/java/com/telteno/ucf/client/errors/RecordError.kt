/*
 * Models the record-related failure from Pedestal as a sealed subtype of ServiceError; its single
 * case pairs the raw error text and optional message with a fixed record_not_found API error code.
 */
package com.telteno.ucf.client.errors

import com.telteno.ucf.pedestal.core.api.errors.ApiError
import com.telteno.ucf.pedestal.core.api.errors.ApiErrorInfo

/**
 * Error of record element on Pedestal server.
 */
internal sealed class RecordError(
    override val error: String,
    override val message: String?
) : ServiceError(error, message) {

    data class RecordNotFound(
        override val error: String,
        override val message: String?,
        override val apiError: ApiError = ApiErrorInfo(apiError = "record_not_found")
    ) : RecordError(error, message) {
        override fun toString(): String =
            "values(onEnabled=$error, values=$message, onDisableRequested=$apiError)"
    }
}
