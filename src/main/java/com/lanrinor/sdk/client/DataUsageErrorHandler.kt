/*
 * Reports a failed data usage request. It records a failure for the service's name, tags any
 * ApiError with DATA_USAGE, then dispatches the error to the callback.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.view.PolarCallback

internal fun PolarbearVpnClient.handleDataUsageError(
    apiService: ApiService,
    callback: PolarCallback,
    error: Throwable
) {
    apiServicePriorityQueue.requestFailed(apiService.name)

    (error as? ApiError)?.apply { duringClientCall = ClientCall.DATA_USAGE }
    dispatchError(error, callback)
}
