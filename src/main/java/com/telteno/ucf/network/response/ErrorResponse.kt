package com.telteno.ucf.network.response

import com.telteno.ucf.pedestal.core.error.model.ErrorCode

/**
 * The error answer of the backend: its error [code] (e.g. "NO_RECORD"), the [message], the
 * [errorCode] with the failing parameter's reason, and the HTTP [statusCode].
 */
data class ErrorResponse(
    val code: String,
    val message: String?,
    val errorCode: ErrorCode,
    val statusCode: Int,
)
