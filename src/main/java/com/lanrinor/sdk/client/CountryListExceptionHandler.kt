/*
 * Coroutine exception handler for the country-list request: it marks the service as failed in the
 * priority queue, tags ApiError exceptions with the call that failed, and hands every exception to
 * the client for dispatch to the callback.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.view.PolarCallback
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CountryListExceptionHandler(
    key: CoroutineContext.Key<CoroutineExceptionHandler>,
    private val client: PolarbearVpnClient,
    private val apiService: ApiService,
    private val callback: PolarCallback
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        client.apiServicePriorityQueue.requestFailed(apiService.name)
        // Exceptions that are not ApiError give null here, so they skip tagging but are still
        // dispatched below.
        val apiError = exception as? ApiError
        apiError?.duringClientCall = ClientCall.COUNTRY_LIST
        client.dispatchError(exception, callback)
    }
}
