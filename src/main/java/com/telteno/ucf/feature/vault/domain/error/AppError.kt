package com.telteno.ucf.feature.vault.domain.error

import com.telteno.upstream.event.Severity

/**
 * Base of the vault's errors: [name] is the error code that the reports use (null for an error
 * that has none of its own). A case may add a detail text, the throwable behind it, or a message,
 * and may raise its [severity] above the default.
 */
public abstract class AppError(public val name: String?) {

    public open val severity: Severity = Severity.MINOR

    public open fun errorDetail(): String? = null

    public open fun errorCause(): Throwable? = null

    public open fun errorMessage(): String? = null

    override fun toString(): String = "${javaClass.simpleName}(name=$name)"
}
