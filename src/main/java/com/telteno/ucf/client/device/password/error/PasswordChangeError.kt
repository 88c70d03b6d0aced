/*
 * Base for password-change failures and their conversion to UpstreamError. Subclasses pass a
 * reason string and override the open properties; toResult reads them and, when a cause exists,
 * hands off to create, which unpacks a ServiceException. Severity defaults to MAJOR exactly when a
 * cause is present.
 */
package com.telteno.ucf.client.device.password.error

import androidx.annotation.VisibleForTesting
import com.backend.client.error.ServiceException
import com.telteno.upstream.UpstreamError

abstract class PasswordChangeError(
    private val reason: String
) {

    open val severity: UpstreamError.Severity
        get() = if (cause != null) {
            UpstreamError.Severity.MAJOR
        } else {
            UpstreamError.Severity.NORMAL
        }

    open val message: String?
        get() = null

    open val code: String?
        get() = null

    open val cause: Throwable?
        get() = null

    open val retryable: Boolean get() = false

    fun toResult(): UpstreamError {
        // Copied to a local so the null check can smart-cast an open property.
        val throwable = cause
        return if (throwable != null) {
            create(throwable, reason, severity, code, message)
        } else {
            UpstreamError(reason, code, severity, message, throwable)
        }
    }

    companion object {
        fun fromThrowable(throwable: Throwable): UpstreamError {
            return create(throwable, "unknown", UpstreamError.Severity.MAJOR, null, null)
        }

        // Joins the non-blank attributes as "key=value" pairs; null when none remain.
        @VisibleForTesting
        private fun formatDetails(throwable: ServiceException, message: String?): String? {
            // Example: source "api", status 0 and null messages give "src=api", because a zero
            // status and blank values are dropped.
            val attrs =
                mapOf(
                    "src" to throwable.source,
                    "status" to throwable.status.takeIf { it != 0 }?.toString(),
                    "msg" to (message ?: throwable.message)
                )
            return attrs
                .filter { it.value.isNullOrBlank().not() }
                .map { "${it.key}=${it.value}" }
                .joinToString(", ")
                .ifEmpty { null }
        }

        fun create(throwable: Throwable, reason: String, severity: UpstreamError.Severity, code: String?, message: String?): UpstreamError {
            // Other throwables keep only the reason, so code, severity and message are not passed
            // on.
            return if (throwable is ServiceException) {
                // A caller's code takes precedence over the exception's code.
                UpstreamError(reason, code ?: throwable.code, severity, formatDetails(throwable, message), throwable.stack)
            } else {
                UpstreamError(reason, throwable)
            }
        }
    }
}
