/*
 * Retry predicate that defers entirely to the client's shared retry rule.
 */
package com.lanrinor.sdk.client

internal class IsDataUnlimitedRetryCheck(
    private val client: PolarbearVpnClient,
) {
    suspend operator fun invoke(e: Throwable): Boolean {
        return client.shouldRetryRequest(e)
    }
}
