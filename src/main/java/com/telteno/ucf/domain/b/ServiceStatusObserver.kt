/*
 * Turns the first item from a request stream into an Outcome written to a shared state flow, which
 * ServiceStatusSource reads until it stops loading. A success carrying a response becomes Success
 * unless that response has an error, and every other case becomes a general error.
 */
package com.telteno.ucf.domain.b

import com.telteno.ucf.interfaces.error.ServiceError
import com.telteno.ucf.interfaces.response.Response
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.interfaces.result.Result

import io.reactivex.observers.DisposableObserver

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Observer used by [ServiceStatusSource] that turns the request result into an [Outcome].
 */
class ServiceStatusObserver(private val dataSource: MutableStateFlow<Outcome<Response, ServiceError>>) : DisposableObserver<Result<*, *>>() {

  override fun onComplete() {
    // Intentionally does nothing.
  }

  override fun onError(e: Throwable) {
    dataSource.value = Outcome.Error(ServiceError.General(null, "onError: ${e.message}"))
  }

  override fun onNext(t: Result<*, *>) {
    try {
      when (t) {
        is Result.Success<*, *> -> {
          val response = t.data as Response?
          dataSource.value = if (response != null) {
            val error = response.error
            if (error != null) Outcome.Error(error) else Outcome.Success(response)
          } else {
            Outcome.Error(ServiceError.General(null, "No data found"))
          }
        }
        else -> dataSource.value = Outcome.Error(ServiceError.General(null, "Unhandled error: $t"))
      }
    } finally {
      // Disposing after the first item means later items are not received, so each observer writes
      // one result.
      dispose()
    }
  }
}
