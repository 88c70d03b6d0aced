package com.telteno.ucf.pedestal.core.backend.model

/** The error part of a backend answer: its code ([error]) and its text ([error_description]). */
interface ErrorInfo {
    val error: String?
    val error_description: String?
}

/** An [ErrorInfo] as the backend sends it. */
data class ErrorInfoImpl(
    override val error: String? = null,
    override val error_description: String? = null,
) : ErrorInfo
