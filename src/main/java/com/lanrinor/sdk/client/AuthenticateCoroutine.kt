/*
 * Authenticates the token against the client's current API service, retrying while the client
 * allows, then hands success to AuthenticateCollector and the final failure to
 * authenticateFlowCatch.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.analytics.PolarAnalyticsController
import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.PolarJsonToken
import com.lanrinor.sdk.view.PolarCallback
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retry

internal suspend fun authenticateCoroutine(
    client: PolarbearVpnClient,
    token: String,
    cb: PolarCallback
) {
    val jsonToken = PolarJsonToken(token, client.partnerName)
    PolarAnalyticsController.endOfSdkStep()

    // Read once, so every retry and the success or failure report use this same service.
    val apiService: ApiService = client.apiServicePriorityQueue.currentApiService

    authenticateFlowSource(apiService, jsonToken)
        .retry(client.numRetries) { authenticateRetryPolicy(client, it) }
        .catch { authenticateFlowCatch(apiService, client, cb, it) }
        .collect(AuthenticateCollector(apiService, client, cb))
}
