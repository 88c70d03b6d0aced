/*
 * Handles uncaught failures of the data usage coroutine with the same steps as
 * handleDataUsageError. It records a failure for the service's name, tags any ApiError with
 * DATA_USAGE, then dispatches the exception with the callback. The given key becomes this
 * element's context key.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.view.PolarCallback

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

internal class DataUsageExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val client: PolarbearVpnClient,
    private val apiService: ApiService,
    private val callback: PolarCallback
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        client.apiServicePriorityQueue.requestFailed(apiService.name)
        (exception as? ApiError)?.apply { this.duringClientCall = ClientCall.DATA_USAGE }
        // Exceptions that are not ApiError reach dispatchError without a tag.
        client.dispatchError(exception, callback)
    }
}
