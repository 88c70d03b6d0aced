package com.telteno.ucf.pedestal.common.error.details

/** The plain [ErrorDetails]. */
data class DefaultErrorDetails(
    override val category: String,
    override val type: String? = null,
    override val code: String? = null
) : ErrorDetails
