/*
 * Lists the failures an activation can end in as a closed hierarchy, which ActivateUseCase maps
 * case by case onto ActivationFailure. Unexpected is an object with no data; every other case
 * keeps the message, reason, or server code and details it was built with.
 */
package com.telteno.ucf.domain.a

/** Why [ActivationInteractor] could not activate the device. */
sealed class ActivationError {
    data class AlreadyActivated(val message: String) : ActivationError()
    data class InvalidActivationId(val message: String) : ActivationError()
    data class ProfileAssignmentFailed(val message: String? = null) : ActivationError()
    data class ServerError(val message: String?, val code: Int?, val details: String?) : ActivationError()
    data class RequestFailed(val message: String?) : ActivationError()
    data class Rejected(val reason: String?) : ActivationError()
    data class Disabled(val reason: String?) : ActivationError()
    data class Expired(val reason: String?) : ActivationError()
    data class LimitReached(val reason: String?) : ActivationError()
    object Unexpected : ActivationError()
}
