/*
 * Models document failures as a closed AppError hierarchy whose cases pass a fixed snake_case name
 * to AppError. Some names match ones in AuthenticationError, such as network_offline and locked.
 * Only DocumentEncrypted and NewDocument override severity, setting it to Severity.MAJOR. Payload
 * cases expose their data through errorCause() or errorMessage().
 */
package com.telteno.ucf.feature.vault.domain.error

import com.telteno.upstream.event.Severity

public sealed class DocumentError(name: String?) : AppError(name) {
    public data object DocumentEncrypted: DocumentError("document_encrypted") {
        override val severity: Severity = Severity.MAJOR
    }

    public data object Conflict : DocumentError("conflict")

    /**
     * Unlike the AuthenticationError groups, these accept a nullable name, though the shown
     * subtypes each pass one.
     */
    public sealed class ConnectionError(name: String?) : DocumentError(name) {
        public data object NetworkOffline: com.telteno.ucf.feature.vault.domain.error.DocumentError.ConnectionError(
            "network_offline"
        )
    }

    public sealed class ActivationError(name: String?) : DocumentError(name) {
        public data object NotActive: com.telteno.ucf.feature.vault.domain.error.DocumentError.ActivationError("not_active")
    }

    public sealed class AccessError(name: String): DocumentError(name) {
        // Declared in this group but a direct subtype of DocumentError
        public data object NotFound: com.telteno.ucf.feature.vault.domain.error.DocumentError("not_found")

        public data object Locked: com.telteno.ucf.feature.vault.domain.error.DocumentError.AccessError("locked")

        public data object DoesNotExist: com.telteno.ucf.feature.vault.domain.error.DocumentError.AccessError("does_not_exist")
    }

    public data object NewDocument: DocumentError("new_document") {
        override val severity: Severity = Severity.MAJOR
    }

    public data class UnknownError(val cause: Throwable): DocumentError(
        "unknown"
    ) {
        public override fun errorCause(): Throwable = cause
    }

    /**
     * Two failures are equal when their messages match, since message is the only constructor
     * property.
     */
    public data class ValidationFailed(val message: String): DocumentError(
        "validation_failed"
    ) {
        public override fun errorMessage(): String = message
    }
}
