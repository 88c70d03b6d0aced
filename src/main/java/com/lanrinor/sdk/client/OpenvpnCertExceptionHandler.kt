/*
 * Acts as a coroutine exception handler. When a coroutine using it in its context fails with an
 * uncaught exception, it reports the API service as failed in the client's priority queue and does
 * nothing else.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class OpenvpnCertExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val client: PolarbearVpnClient,
    private val apiService: ApiService
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        client.apiServicePriorityQueue.requestFailed(apiService.name)
    }

}
