package com.telteno.ucf.pedestal.domain.analytics.model

/** How severe a reported error is. */
enum class Severity {
    FATAL, MAJOR, NORMAL, MINOR
}

/** Details of a reported error: its severity, and optionally a code and text. */
interface ErrorDetails {
    val severity: Severity
    val code: String?
    val message: String?
}

/** The plain [ErrorDetails]. */
data class DefaultErrorDetails(
    override val severity: Severity,
    override val code: String? = null,
    override val message: String? = null
) : ErrorDetails

/** An error that a feature reports with its analytics event. */
interface ErrorReport {
    val details: ErrorDetails
}
