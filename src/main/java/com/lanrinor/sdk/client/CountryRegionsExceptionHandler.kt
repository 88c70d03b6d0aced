/*
 * Handles uncaught failures of the country list coroutine. It records a failure for the service's
 * name in the client's priority queue and forwards the exception, with the callback, to the
 * client's error dispatch. The supplied key becomes this element's context key.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.view.PolarCallback

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

internal class CountryRegionsExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val client: PolarbearVpnClient,
    private val apiService: ApiService,
    private val callback: PolarCallback
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        client.apiServicePriorityQueue.requestFailed(apiService.name)
        (exception as? ApiError)?.apply { this.duringClientCall = ClientCall.COUNTRY_LIST }
        // The tag is set before dispatch, so an ApiError arrives already marked COUNTRY_LIST;
        // other throwables pass through untagged.
        client.dispatchError(exception, callback)
    }
}
