/*
 * Handles uncaught coroutine failures for user-info work and is its own context element under the
 * CoroutineExceptionHandler key, so it can be added to a context directly.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.view.PolarCallback
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class UserExceptionHandler(
        private val client: PolarbearVpnClient,
        private val cb: PolarCallback) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        (exception as? ApiError)?.run { duringClientCall = ClientCall.USER_INFO }
        client.dispatchError(exception, cb)
    }
}
