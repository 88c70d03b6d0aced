/*
 * Retry predicate for the certificate request that defers to shouldRetryRequest.
 */
package com.lanrinor.sdk.client

internal class OpenvpnCertRetryPredicate(
    private val client: PolarbearVpnClient
) {

    suspend operator fun invoke(e: Throwable): Boolean {
        return client.shouldRetryRequest(e)
    }

}
