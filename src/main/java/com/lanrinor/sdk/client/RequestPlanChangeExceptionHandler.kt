/*
 * Coroutine exception handler for plan-change work that tags an uncaught ApiError with the
 * plan-change call and passes any failure to the client's dispatch to the callback.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.view.PolarCallback
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class RequestPlanChangeExceptionHandler(
    private val client: PolarbearVpnClient,
    private val cb: PolarCallback,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is ApiError) {
            exception.duringClientCall = ClientCall.REQUEST_PLAN_CHANGE
        }
        client.dispatchError(exception, cb)
    }
}
