package com.telteno.ucf.pedestal.common.error.model

/** The plain [ErrorInfo]. */
data class ErrorDetail(
    override val errorCode: String,
    override val internalCode: String? = null,
    override val internalText: String? = null
) : ErrorInfo
