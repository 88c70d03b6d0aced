package com.lanrinor.sdk.client

import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.view.PolarCallback
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Exception handler used during a call to the authenticate API.
 *
 * @property client The active VPN client
 * @property cb Callback to be notified of changes in VPN state
 */
internal class AuthenticateExceptionHandler(
    private val client: PolarbearVpnClient,
    private val cb: PolarCallback
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Tags API errors with the authenticate call before dispatching, so the error reports which
     * client call failed; other throwables are dispatched untagged.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        (exception as? ApiError)?.let {
            it.duringClientCall = ClientCall.AUTHENTICATE
        }
        client.dispatchError(exception, cb)
    }
}
