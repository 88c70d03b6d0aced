/*
 * Finishes activation for each doorman activation result. Failure is mapped with mapDeviceState,
 * and Skipped and Cancelled are passed on. On Success, the default profile assignment and then the
 * doorman refresh run one after the other, each awaited to completion. After that the listener is
 * notified and the activation result is emitted.
 */
package com.telteno.ucf.domain.a

import com.telteno.ucf.interfaces.registration.Registration
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.doorman.DoormanError
import com.telteno.ucf.pedestal.interfaces.result.RequestResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.last

/**
 * Handles the doorman activation result; on success assigns the default profile, refreshes the doorman
 * state and emits the activation result.
 */
internal class StateResultCollector(private val collector: FlowCollector<RequestResult<ActivationResult, ActivationError>>, private val interactor: ActivationInteractor, private val registerResult: RequestResult.Success<Registration>): FlowCollector<RequestResult<String, DoormanError>> {
  override suspend fun emit(value: RequestResult<String, DoormanError>) {
    Logger.debug("ActivateWithActivationIdUseCase", "Doorman request completed.")
    when (value) {
      is RequestResult.Failure -> {
        collector.emit(RequestResult.Failure(ActivationInteractor.mapDeviceState(value.error)))
      }
      is RequestResult.Success -> {
        // last() suspends until the profile flow completes and keeps only its final value. It
        // throws NoSuchElementException if that flow emits nothing.
        val profileResult = interactor.requestRunner.run(ActivationRequest.AssignDefaultProfile()) {
          interactor.profileService.assignDefaultProfile()
        }.last()
        Logger.debug("ActivateWithActivationIdUseCase", "Assigning default profile completed: $profileResult")
        when (profileResult) {
          is RequestResult.Skipped, is RequestResult.Cancelled -> {
            return
          }
          is RequestResult.Failure -> {
            collector.emit(RequestResult.Failure(ActivationInteractor.mapAdminState(profileResult.error)))
          }
          is RequestResult.Success -> {
            // The refresh result is read with last() but not inspected, so success is reported
            // whatever the refresh returns.
            interactor.requestRunner.run(ActivationRequest.RefreshDoorman()) {
              interactor.doormanService.refresh()
            }.last()
            Logger.debug("ActivateWithActivationIdUseCase", "Doorman activation successful.")
            // The listener runs before the Success value is emitted, so it sees the activation
            // before downstream collectors do.
            interactor.activationListener.onActivated()
            // The result combines deviceId and accountId from registration with the String
            // returned by doorman activation.
            collector.emit(
              RequestResult.Success(
                ActivationResult(registerResult.data.deviceId, registerResult.data.accountId, value.data)
              )
            )
          }
        }
      }
      is RequestResult.Skipped -> {
        collector.emit(RequestResult.Skipped(value.reason))
      }
      is RequestResult.Cancelled -> {
        collector.emit(RequestResult.Cancelled(value.error?.let { ActivationInteractor.mapDeviceState(it) }))
      }
    }
  }

}
