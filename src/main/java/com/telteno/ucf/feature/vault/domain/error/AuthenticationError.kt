/*
 * Models authentication failures as a closed AppError hierarchy, so a `when` over
 * AuthenticationError can be exhaustive. Each case passes a fixed snake_case name up to AppError.
 * Stateless cases are data objects, while BiometricPromptError and UnknownError carry a payload
 * and expose it through errorDetail() and errorCause() overrides.
 */
package com.telteno.ucf.feature.vault.domain.error

public sealed class AuthenticationError(name: String?) : AppError(name) {
    /**
     * Passes a null name. Being abstract rather than sealed, it must be covered as a single branch
     * in an exhaustive `when`.
     */
    public abstract class ActivationError protected constructor(): AuthenticationError(null) {
        // Declared in this group but a direct subtype of AuthenticationError
        public data object NotActive: com.telteno.ucf.feature.vault.domain.error.AuthenticationError("not_active")
    }

    public sealed class ConnectionError protected constructor(name: String): AuthenticationError(
        name
    ) {
        public data object NetworkOffline: com.telteno.ucf.feature.vault.domain.error.AuthenticationError.ConnectionError(
            "network_offline"
        )
    }

    public data object Canceled: AuthenticationError("canceled")

    /**
     * The private constructor limits subtypes to those declared inside this body, as Locked and
     * DoesNotExist are.
     */
    public sealed class AccessError private constructor(name: String) : AuthenticationError(
        name
    ) {
        public data object DoesNotExist: com.telteno.ucf.feature.vault.domain.error.AuthenticationError.AccessError(
            "does_not_exist"
        )

        public data object Locked: com.telteno.ucf.feature.vault.domain.error.AuthenticationError.AccessError(
            "locked"
        )
    }

    public data object NotEnrolled: AuthenticationError("not_enrolled")

    public data object NoMasterKeyStored: AuthenticationError("no_master_key_stored")

    public data object MasterKeyInvalid: AuthenticationError("master_key_invalid")

    public data object SecretKeyInvalid: AuthenticationError("secret_key_invalid")

    public data class BiometricPromptError(val errorCode: Int): AuthenticationError(
        "biometric_prompt_error"
    ) {
        /**
         * Computed once at construction, so an errorCode of 5 gives "5". It is declared in the
         * body, so it stays out of the data-class equals and toString.
         */
        private val errorCodeText: String = errorCode.toString()

        public override fun errorDetail(): String = errorCodeText
    }

    /**
     * Equality follows the wrapped Throwable's equals, which is identity unless the throwable
     * overrides it.
     */
    public data class UnknownError(val cause: Throwable): AuthenticationError(
        "unknown"
    ) {
        public override fun errorCause(): Throwable = cause
    }
}
