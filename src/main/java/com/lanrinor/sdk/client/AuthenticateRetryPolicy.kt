/*
 * Retry predicate for authenticate that defers wholly to the client's shouldRetryRequest.
 */
package com.lanrinor.sdk.client

internal fun authenticateRetryPolicy(client: PolarbearVpnClient, e: Throwable): Boolean {
    return client.shouldRetryRequest(e)
}
