/*
 * Describes reset failures, each with a message: the already-ongoing case has fixed text, while
 * the others take theirs from the caller.
 */
package com.telteno.sdk.fssdk

sealed class ResetError(open val message: String) {
    data object ResetAlreadyOngoing : ResetError("Reset already ongoing")
    data class Canceled(override val message: String) : ResetError(message)
    data class UnknownError(override val message: String) : ResetError(message)
    data class LicenseReleaseError(
        val transactionId: String?, override val message: String
    ) : ResetError(message)
}
