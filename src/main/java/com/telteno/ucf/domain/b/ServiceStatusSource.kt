package com.telteno.ucf.domain.b

import com.telteno.ucf.interfaces.Request
import com.telteno.ucf.interfaces.RequestService
import com.telteno.ucf.interfaces.error.ServiceError
import com.telteno.ucf.interfaces.response.Response
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.usecase.FlowUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformWhile

/**
 * Sends a request for the given parameters through [service] and emits its outcome
 * until it is no longer loading.
 */
class ServiceStatusSource(private val service: RequestService, dispatcher: CoroutineDispatcher): FlowUseCase<String, Outcome<Response, ServiceError>>(dispatcher) {

  override fun execute(parameters: String): Flow<Outcome<Response, ServiceError>> {
    // The flow starts as Loading so collectors always see an initial value before the request
    // completes.
    val dataSource = MutableStateFlow<Outcome<Response, ServiceError>>(Outcome.Loading())
    // The request is submitted when execute is called, not when the flow is collected.
    service.submit(Request(
      parameters,
      false,
      ServiceStatusObserver(dataSource)))

    // Emits every outcome and stops after the first one that is not loading.
    return dataSource.transformWhile { outcome ->
      emit(outcome)
      // Returning true keeps collecting; the first non-loading outcome is still emitted before the
      // flow ends.
      outcome is Outcome.Loading
    }
  }

  companion object
}
