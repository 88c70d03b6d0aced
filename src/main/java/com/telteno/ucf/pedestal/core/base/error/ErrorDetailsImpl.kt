package com.telteno.ucf.pedestal.core.base.error

/** The plain [ErrorDetails]. */
data class ErrorDetailsImpl(
    override val domain: String,
    override val errorCode: String,
    override val errorMessage: String? = null
) : ErrorDetails
