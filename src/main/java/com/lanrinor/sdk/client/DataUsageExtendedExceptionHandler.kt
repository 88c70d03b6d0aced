package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.view.PolarCallback
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutine context handler for extended data usage calls; the key is supplied by the caller rather than
 * fixed here.
 */
internal class DataUsageExtendedExceptionHandler(
  key: CoroutineExceptionHandler.Key,
  private val client: PolarbearVpnClient,
  private val apiService: ApiService,
  private val callback: PolarCallback
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    // Marks this service as failed in the priority queue before reporting, matching the flow's
    // catch path.
    client.apiServicePriorityQueue.requestFailed(apiService.name)
    (exception as? ApiError)?.duringClientCall = ClientCall.DATA_USAGE_EXTENDED
    // The error reaches the caller only through the callback; nothing is rethrown.
    client.dispatchError(exception, callback)
  }
}
