/*
 * Models the outcome of an age check as a closed set of allowed, blocked and error results. Each
 * result carries a details text, fed from its subtype's reason, and a date string taken from
 * Instant.now() when the instance is built.
 */
package com.pelvatix.neon.ageverification.domain.model

import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * sealed class to represent age verification result
 * with logic to handle different scenarios.
 */
@Serializable
sealed class AgeVerificationResult(
    val details: String,
    val date: String = Instant.now().toString(),
) {
    // Every result except Blocked counts as verified, including errors.
    fun isVerifiedForProtectApp(): Boolean = this is Allowed || this is Error

    @Serializable
    sealed class Allowed(
        val reason: String,
    ) : AgeVerificationResult(details = reason) {
        @Serializable
        data object DoesNotMeetOSRequirement : Allowed(
            reason = "User does not meet OS requirement"
        )

        /**
         * The status prefixes the details, so status "OK" gives details "OK: User meets age
         * requirements".
         */
        @Serializable
        data class AgeVerified(
            val status: String,
        ) : Allowed(
            reason = "$status: User meets age requirements"
        )
    }

    /**
     * As an object it is built once, so its date stays the time of first initialization.
     */
    @Serializable
    data object Blocked : AgeVerificationResult(
        details = "User does not meet age requirements"
    )

    @Serializable
    sealed class Error(
        val reason: String,
    ) : AgeVerificationResult(details = reason) {
        @Serializable
        data class AgeSignalsApiError(
            val errorMessage: String = "Age Signals error"
        ) : Error(reason = errorMessage)

        @Serializable
        data class UnknownError(
            val errorMessage: String = "Unknown error"
        ) : Error(reason = errorMessage)
    }
}
