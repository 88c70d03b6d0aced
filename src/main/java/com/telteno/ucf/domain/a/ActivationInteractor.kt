/*
 * Validates an activation ID and then runs activation as one cold flow: registration, then doorman
 * activation, then default profile assignment and a doorman refresh. execute rejects three cases
 * first: a device that is already activated, a blank ID and an ID that is too long. Otherwise it
 * runs the registration and passes each result to RegisterResultCollector, which hands doorman
 * results to StateResultCollector. Both collectors emit into this flow's collector. Each stage
 * runs through requestRunner with its own ActivationRequest tag, and the companion functions turn
 * service errors into ActivationError.
 */
package com.telteno.ucf.domain.a

import com.telteno.ucf.interfaces.ActivationListener
import com.telteno.ucf.interfaces.DoormanService
import com.telteno.ucf.interfaces.RegistrationService
import com.telteno.ucf.interfaces.credentials.CredentialStore
import com.telteno.ucf.interfaces.profile.ProfileError
import com.telteno.ucf.interfaces.profile.ProfileService
import com.telteno.ucf.interfaces.registrationerror.RegistrationError
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.doorman.DoormanError
import com.telteno.ucf.pedestal.interfaces.result.RequestResult
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import com.telteno.ucf.pedestal.usecase.request.RequestRunner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Only registrationService is private, because the collectors read the other services, the store,
 * the listener and the runner from this instance.
 */
class ActivationInteractor (
  private val registrationService: RegistrationService,
  internal val doormanService: DoormanService,
  internal val profileService: ProfileService,
  internal val credentialStore : CredentialStore,
  internal val activationListener : ActivationListener,
  internal val requestRunner : RequestRunner,
  dispatcher : CoroutineDispatcher
) : FlowUseCase<String, RequestResult<ActivationResult, ActivationError>>(dispatcher)  {

  /**
   * The checks run in a fixed order, so an already activated device reports AlreadyActivated even
   * when the ID is blank.
   */
  override fun execute(activationId: String) : Flow<RequestResult<ActivationResult, ActivationError>> =
    requestRunner.run(ActivationRequest.Activate()) {
      flow<RequestResult<ActivationResult, ActivationError>> {
        if (doormanService.isActivated()) {
          emit(RequestResult.Failure(ActivationError.AlreadyActivated("Already activated")))
        } else if (activationId.isBlank()) {
          emit(RequestResult.Failure(ActivationError.InvalidActivationId("Activation ID is blank")))
        } else if (activationId.length > 1024) {
          // The length counts UTF-16 chars, so a 1024-char ID passes and a 1025-char ID is
          // rejected.
          emit(RequestResult.Failure(ActivationError.InvalidActivationId("Activation ID too long")))
        } else {
          Logger.debug("ActivateWithActivationIdUseCase", "Register request started.")

          val flow = requestRunner.run(ActivationRequest.Register()) {
            registrationService.register(activationId)
          }

          // The collector emits into this builder's collector from inside this collect call. Every
          // later stage therefore emits from the flow builder's own coroutine.
          flow.collect(RegisterResultCollector(this, this@ActivationInteractor))
        }
      }
    }

  companion object {
    /**
     * NotAllowed and NotAvailable both become ProfileAssignmentFailed with no message. Only Failed
     * passes its message on.
     */
    internal fun mapAdminState(adminState: ProfileError) : ActivationError {
      return when (adminState) {
        is ProfileError.NotAllowed -> ActivationError.ProfileAssignmentFailed()
        is ProfileError.NotAvailable -> ActivationError.ProfileAssignmentFailed()
        is ProfileError.Failed -> ActivationError.ProfileAssignmentFailed(adminState.message)
      }
    }

    /**
     * Server errors keep their message, code and details. Connection and Client errors both become
     * RequestFailed with only the message. Each Refused subtype maps to the matching error and
     * keeps its reason, and Other becomes Unexpected.
     */
    internal fun mapRegisterResult(registerResult: RegistrationError) : ActivationError {
      return when (registerResult) {
        is RegistrationError.Server -> {
          ActivationError.ServerError(registerResult.message, registerResult.code, registerResult.details)
        }
        is RegistrationError.Connection -> ActivationError.RequestFailed(registerResult.message)
        is RegistrationError.Client -> ActivationError.RequestFailed(registerResult.message)
        is RegistrationError.Refused.Rejected -> ActivationError.Rejected(registerResult.reason)
        is RegistrationError.Refused.Disabled -> ActivationError.Disabled(registerResult.reason)
        is RegistrationError.Refused.Expired -> ActivationError.Expired(registerResult.reason)
        is RegistrationError.Refused.LimitReached -> ActivationError.LimitReached(registerResult.reason)
        is RegistrationError.Other -> ActivationError.Unexpected
      }
    }

    /**
     * Uses the same mapping as registration errors minus the refusal cases, so callers cannot tell
     * a doorman server error from a registration server error.
     */
    internal fun mapDeviceState(state: DoormanError) : ActivationError {
      return when (state) {
        is DoormanError.Connection -> {
          ActivationError.RequestFailed(state.message)
        }
        is DoormanError.Client -> {
          ActivationError.RequestFailed(state.message)
        }
        is DoormanError.Server -> {
          ActivationError.ServerError(state.message, state.code, state.details)
        }
        is DoormanError.Other -> {
          ActivationError.Unexpected
        }
      }
    }
  }

}
