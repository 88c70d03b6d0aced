/*
 * Decides whether a failed request should be retried by delegating to shouldRetryRequest.
 */
package com.lanrinor.sdk.client

private suspend fun PolarbearVpnClient.shouldRetryOnError(e: Throwable): Boolean {
    return shouldRetryRequest(e)
}
