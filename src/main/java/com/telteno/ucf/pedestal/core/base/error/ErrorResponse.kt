package com.telteno.ucf.pedestal.core.base.error

/** A failure that can describe itself as [ErrorDetails]. */
interface ErrorResponse {
    fun toError(): ErrorDetails
}
