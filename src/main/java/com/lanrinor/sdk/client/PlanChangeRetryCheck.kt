/*
 * Plan-change retry predicate that delegates to the client's shared retry rule.
 */
package com.lanrinor.sdk.client

internal class PlanChangeRetryCheck(
    private val client: PolarbearVpnClient,
) {
    suspend operator fun invoke(e: Throwable): Boolean {
        return client.shouldRetryRequest(e)
    }
}
