package com.telteno.ucf.pedestal.core.error.model

/** The machine-readable reason of a failure, e.g. "user_not_found". */
interface ErrorCode {
    val reason: String
}

/** An [ErrorCode] made of its reason alone. */
data class DefaultErrorCode(override val reason: String) : ErrorCode
