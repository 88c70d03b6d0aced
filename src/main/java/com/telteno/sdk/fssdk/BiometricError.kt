/*
 * Closed set of failure cases that a caller can match exhaustively with when. Most are singletons;
 * only NotActive and UnknownError carry a message.
 */
package com.telteno.sdk.fssdk

sealed class BiometricError {
    data object Unauthorized : BiometricError()
    data object NotEnrolled : BiometricError()
    data object SecretKeyInvalid : BiometricError()
    data object VaultIsLocked: BiometricError()
    data object VaultDoesNotExist: BiometricError()
    data object VaultMasterKeyInvalid: BiometricError()

    /**
     * Nested sealed group, so one ServerError branch covers every server-side case.
     */
    sealed class ServerError: BiometricError() {
        data object NetworkOffline : ServerError()
    }

    data class NotActive(val message: String) : BiometricError()

    data class UnknownError(val message: String) : BiometricError()
}
