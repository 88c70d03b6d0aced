package com.pelvatix.uafids.sdk.error

/**
 * Every activation failure the SDK reports is one of these cases, so a `when` over this type with
 * no `else` branch must list them all, and adding a case breaks such callers at compile time.
 * NetworkOffline and AlreadyActivated are singletons carrying no data, while the other cases may
 * carry a message or transaction id, and any of these may be null except in Configuration and
 * InvalidActivationId.
 */
sealed class UAFActivationError {
    /**
     * The activation configuration is not valid; the message describes the problem.
     */
    data class Configuration(val message: String) : UAFActivationError()

    /**
     * The activation id is not valid.
     */
    data class InvalidActivationId(val message: String) : UAFActivationError()

    /**
     * Network is unavailable and the activation cannot be completed
     */
    object NetworkOffline : UAFActivationError()

    /**
     * The error during the activation of the new Device for this User.
     * The TransactionId is helpful in understanding the cause of the error.
     */
    data class ErrorResponse(val httpCode: Int?, val transactionId: String?, val message: String?) :
        UAFActivationError()

    /**
     * The error during the subscription of the new Device for this currently provisioned user.
     * The TransactionId is helpful in understanding the cause of the error.
     */
    data class ActivationSubscriptionExpired(val transactionId: String? = null) : UAFActivationError()

    /**
     * The error during the subscription of the new Device for this currently provisioned user.
     * The TransactionId is helpful in understanding the cause of the error.
     */
    data class ActivationSubscriptionNoFreeLicenses(val transactionId: String? = null) : UAFActivationError()

    /**
     * The error during the subscription of the new Device for this currently provisioned user.
     * The TransactionId is helpful in understanding the cause of the error.
     */
    data class ActivationSubscriptionNotFound(val transactionId: String? = null) : UAFActivationError()

    /**
     * The error during the subscription of the new Device for this currently provisioned user.
     * The TransactionId is helpful in understanding the cause of the error.
     */
    data class ActivationSubscriptionSuspended(val transactionId: String? = null) : UAFActivationError()

    /**
     * The error during the assignment of the new Device to a profile.
     * The TransactionId is helpful in understanding the cause of the error.
     */
    data class ProfileAssignmentFailure(val transactionId: String? = null) : UAFActivationError()

    /**
     * The activation has been canceled, the optional message describes the reason of the cancellation.
     */
    data class Canceled(val message: String? = null) : UAFActivationError()

    /**
     * The device was already activated
     */
    object AlreadyActivated : UAFActivationError()
}
