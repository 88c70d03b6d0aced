/*
 * Connects the registration stage to the doorman stage for each registration result. Failure is
 * mapped with mapRegisterResult and Skipped is passed on with its reason. Cancelled is mapped only
 * when it carries an error. On Success the doorman flow is built from the registration data. That
 * flow runs through requestRunner, and its results go to StateResultCollector with the same outer
 * collector.
 */
package com.telteno.ucf.domain.a

import com.telteno.ucf.interfaces.registration.Registration
import com.telteno.ucf.interfaces.registrationerror.RegistrationError
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.result.RequestResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the registration result; on success stores the credentials and continues with the doorman activation.
 */
internal class RegisterResultCollector(private val collector: FlowCollector<RequestResult<ActivationResult, ActivationError>>, private val interactor: ActivationInteractor): FlowCollector<RequestResult<Registration, RegistrationError>> {
  override suspend fun emit(value: RequestResult<Registration, RegistrationError>) {
    Logger.debug("ActivateWithActivationIdUseCase", "Register request completed.")
    when (value) {
      is RequestResult.Failure -> {
        collector.emit(RequestResult.Failure(ActivationInteractor.mapRegisterResult(value.error)))
      }
      is RequestResult.Success -> {
        val doormanFlow = interactor.doormanService.activate(
          value.data.deviceId,
          value.data.deviceSecret,
          value.data.activationToken
        )
        // This runs before the doorman result is collected, so the credentials are saved even when
        // doorman activation later reports a failure.
        interactor.credentialStore.save(value.data.deviceId, value.data.deviceSecret)
        // The registration result is passed along so that its deviceId and accountId can reach the
        // final ActivationResult.
        interactor.requestRunner.run(ActivationRequest.ActivateDoorman()) { doormanFlow }
          .collect(StateResultCollector(collector, interactor, value))
      }
      is RequestResult.Skipped -> {
        collector.emit(RequestResult.Skipped(value.reason))
      }
      is RequestResult.Cancelled -> {
        // A Cancelled value with a null error stays null and is not mapped.
        collector.emit(RequestResult.Cancelled(value.error?.let { ActivationInteractor.mapRegisterResult(it) }))
      }
    }
  }

}
