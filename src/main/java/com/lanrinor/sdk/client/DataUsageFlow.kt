/*
 * Fetches data usage from the service's "data" endpoint inside a cold flow that emits one response
 * per collection. Failures that shouldRetryRequest accepts are retried up to numRetries times. A
 * final failure is consumed in catch, so the flow completes with no value instead of throwing.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.model.DataUsageResponse
import com.lanrinor.sdk.view.PolarCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry

internal fun PolarbearVpnClient.dataUsageFlow(
  apiService: ApiService,
  callback: PolarCallback
): Flow<DataUsageResponse> = flow { emitDataUsage(apiService) }
  .retry(numRetries) { isRetryableDataUsageError(it) }
  .catch { handleDataUsageFlowError(apiService, callback, it) }

private suspend fun FlowCollector<DataUsageResponse>.emitDataUsage(apiService: ApiService) {
  val response = apiService.polarbearApi.getDataUsage("${apiService.url}data")
  emit(response)
}

private fun PolarbearVpnClient.isRetryableDataUsageError(exception: Throwable): Boolean =
  shouldRetryRequest(exception)

private fun PolarbearVpnClient.handleDataUsageFlowError(
  apiService: ApiService,
  callback: PolarCallback,
  exception: Throwable
) {
  // Marks this service as failed in the priority queue, then tags the error as a data-usage call
  // and dispatches it.
  apiServicePriorityQueue.requestFailed(apiService.name)
  (exception as? ApiError)?.duringClientCall = ClientCall.DATA_USAGE_EXTENDED
  dispatchError(exception, callback)
}
