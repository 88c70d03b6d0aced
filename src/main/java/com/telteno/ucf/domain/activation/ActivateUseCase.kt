/*
 * Wraps the flow of ActivationInteractor for callers: only its Success and Failure results pass
 * through, and each interactor error becomes the public ActivationFailure type. Every other result
 * kind is dropped, so a collector sees only finished outcomes.
 */
package com.telteno.ucf.domain.activation

import com.telteno.ucf.domain.a.ActivationError
import com.telteno.ucf.domain.a.ActivationInteractor
import com.telteno.ucf.domain.a.ActivationResult
import com.telteno.ucf.pedestal.interfaces.result.RequestResult
import com.telteno.ucf.pedestal.interfaces.result.TypedResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/** Activates the device with an activation key; emits the finished result only. */
class ActivateUseCase(private val interactor: ActivationInteractor) {

    /**
     * The filter already removes every other result kind, so the else branch only makes the when
     * exhaustive.
     */
    fun activate(activationKey: String): Flow<TypedResult<ActivationResult, ActivationFailure>> =
        interactor.execute(activationKey)
            .filter { it is RequestResult.Success || it is RequestResult.Failure }
            .map { result ->
                when (result) {
                    is RequestResult.Success -> TypedResult.Success(result.value)
                    is RequestResult.Failure -> TypedResult.Failure(result.error.toFailure())
                    else -> TypedResult.Failure(ActivationFailure.HttpResponse(result.toString(), null, null))
                }
            }

    /**
     * Maps one case to one case. ServerError keeps its message, code and details as HttpResponse
     * fields. RequestFailed becomes NoNetwork and loses its message. Rejected, Disabled, Expired
     * and LimitReached pass their reason to the subscription and license failures.
     */
    private fun ActivationError.toFailure(): ActivationFailure = when (this) {
        is ActivationError.AlreadyActivated -> ActivationFailure.AlreadyActivated(message)
        is ActivationError.InvalidActivationId -> ActivationFailure.InvalidActivationId(message)
        is ActivationError.ProfileAssignmentFailed -> ActivationFailure.ProfileAssignmentFailure(message)
        is ActivationError.ServerError -> ActivationFailure.HttpResponse(message, code, details)
        is ActivationError.RequestFailed -> ActivationFailure.NoNetwork
        is ActivationError.Rejected -> ActivationFailure.SubscriptionNotFound(reason)
        is ActivationError.Disabled -> ActivationFailure.SubscriptionSuspended(reason)
        is ActivationError.Expired -> ActivationFailure.SubscriptionExpired(reason)
        is ActivationError.LimitReached -> ActivationFailure.NoFreeLicenses(reason)
        // Unexpected carries no data, so it becomes an HttpResponse with every field null.
        ActivationError.Unexpected -> ActivationFailure.HttpResponse(null, null, null)
    }
}
