/*
 * Sets the base contract for executors that run a single stored Request and return its typed
 * Response.
 */
package com.minonia.mobilecomponents.android.dvapi.executor

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.Request
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.Response

abstract class RequestExecutor<T : Any> (
    val request: Request<T>
){
    abstract fun execute(): Response<T>
}
