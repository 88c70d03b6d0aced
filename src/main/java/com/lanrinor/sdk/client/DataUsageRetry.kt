/*
 * Data usage retries follow the client's general shouldRetryRequest decision unchanged.
 */
package com.lanrinor.sdk.client

internal fun PolarbearVpnClient.shouldRetryDataUsage(error: Throwable) =
    shouldRetryRequest(error)
