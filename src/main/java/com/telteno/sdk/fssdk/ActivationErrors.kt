/*
 * Models the ways activation can fail as a closed set of cases, so a `when` over ActivationErrors
 * can cover every case without an else branch.
 */
package com.telteno.sdk.fssdk

sealed class ActivationErrors {
    data class Configuration(val message: String) : ActivationErrors()
    data class Canceled(val reason: String) : ActivationErrors()
    data object NetworkOffline : ActivationErrors()
    /**
     * The five subscription and profile cases default transactionId to null, so they can be built
     * with no argument.
     */
    data class ActivationSubscriptionNotFound(val transactionId: String? = null) : ActivationErrors()
    data class ActivationSubscriptionSuspended(val transactionId: String? = null) : ActivationErrors()
    data class ActivationSubscriptionExpired(val transactionId: String? = null) : ActivationErrors()
    data class ActivationSubscriptionNoFreeLicenses(val transactionId: String? = null) : ActivationErrors()
    data class ProfileAssignmentFailure(val transactionId: String? = null) : ActivationErrors()

    /**
     * Every field may be null, so neither message nor HTTP code is guaranteed.
     */
    data class ErrorResponse(
        val message: String?,
        val httpCode: Int?,
        val transactionId: String?,
    ) : ActivationErrors()
    data class AlreadyActivated(
        val message: String
    ) : ActivationErrors()
    data class InvalidActivationId(
        val message: String
    ) : ActivationErrors()
}
