/*
 * Tags an ApiError as raised during the user-info call, then hands any error to the client
 * dispatcher.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.view.PolarCallback

private suspend fun handleUserInfoError(
        client: PolarbearVpnClient,
        cb: PolarCallback,
        e: Throwable
) {
    (e as? ApiError)?.run { duringClientCall = ClientCall.USER_INFO }
    client.dispatchError(e, cb)
}
