/*
 * Lists the activation failures that ActivateUseCase gives to callers. Most cases carry a single
 * string. HttpResponse keeps a message, an optional numeric error code and a reason, and NoNetwork
 * carries nothing.
 */
package com.telteno.ucf.domain.activation

/** Why an activation failed. */
sealed class ActivationFailure {
    /**
     * Despite the name, ActivateUseCase fills this with the interactor's reason string.
     */
    data class SubscriptionExpired(val manageSubscriptionAction: String?) : ActivationFailure()
    data class AlreadyActivated(val activationId: String) : ActivationFailure()
    data class SubscriptionSuspended(val manageSubscriptionAction: String?) : ActivationFailure()
    data class SubscriptionNotFound(val message: String?) : ActivationFailure()
    data class NoFreeLicenses(val manageSubscriptionAction: String?) : ActivationFailure()
    data class Configuration(val message: String) : ActivationFailure()
    data class HttpResponse(val message: String?, val errorCode: Int?, val errorReason: String?) : ActivationFailure()
    data class InvalidActivationId(val errorReason: String) : ActivationFailure()
    object NoNetwork : ActivationFailure()
    data class ProfileAssignmentFailure(val message: String?) : ActivationFailure()
}
