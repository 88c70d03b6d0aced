/*
 * Fetches the user from the service's "user" endpoint inside a cold flow that emits one UserInfo
 * per collection. Failures that shouldRetryRequest accepts are retried up to numRetries times. A
 * final failure is tagged USER_INFO when it is an ApiError and passed to dispatchError, and the
 * flow then completes empty.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.model.UserInfo
import com.lanrinor.sdk.view.PolarCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry

internal fun PolarbearVpnClient.userInfoFlow(
  apiService: ApiService,
  callback: PolarCallback
): Flow<UserInfo> = flow { emitUserInfo(apiService) }
  .retry(numRetries) { isRetryableUserInfoError(it) }
  .catch { handleUserInfoError(callback, it) }

private suspend fun FlowCollector<UserInfo>.emitUserInfo(apiService: ApiService) {
  val response = apiService.polarbearApi.getUser("${apiService.url}user")
  emit(response)
}

private fun PolarbearVpnClient.isRetryableUserInfoError(exception: Throwable): Boolean =
  shouldRetryRequest(exception)

/**
 * Unlike the data-usage handler, this does not report the service to apiServicePriorityQueue.
 */
private fun PolarbearVpnClient.handleUserInfoError(
  callback: PolarCallback,
  exception: Throwable
) {
  (exception as? ApiError)?.duringClientCall = ClientCall.USER_INFO
  dispatchError(exception, callback)
}
