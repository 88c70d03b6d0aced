package com.lanrinor.sdk.client

import com.lanrinor.sdk.view.PolarCallback
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * @name ConnectClosestExceptionHandler
 * @brief Exception handler to manage any exception when call @{link connectClosest} API operation.
 *
 * @param key Unique key to identify coroutine exception handler object which is a group of
 *            [connectClosest] sequence functions flow.
 * @property client @{link PolarbearVpnClient} used to retry the last connection.
 * @property cb Callback interface @{link PolarCallback} to return status while the connection is
 *                  open to the app which is calling and using the VPN SDK to manage callbacks from
 *                  the observer or view layer.
 * @returns If an exception is thrown, the [retryLastConnection] function is called to retry a new
 *          connection.
 */
internal class ConnectClosestExceptionHandler(key: CoroutineExceptionHandler.Key,
                                              val client: PolarbearVpnClient,
                                              val cb: PolarCallback):
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Every exception, whatever its type, leads only to a retry of the last connection; the
     * exception itself is not reported to cb.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The retry reuses the same callback, so status from the retried attempt reaches the
        // original caller.
        client.retryLastConnection(cb)
    }
}
