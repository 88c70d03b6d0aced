/*
 * Handles a successful data-usage response by marking the service as succeeded and storing the
 * response in the shared dataUsage reference on the main thread. It then returns a flow that loads
 * user info from the same service, retried up to numRetries times while shouldRetryRequest allows.
 * Errors left after retrying go to failureHandler.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.DataUsageResponse
import com.lanrinor.sdk.model.UserInfo
import com.lanrinor.sdk.view.PolarCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry

internal class DataUsageExtendedFlow(
    private val client: PolarbearVpnClient,
    private val apiService: ApiService,
    private val dataUsage: Ref.ObjectRef<DataUsageResponse?>,
    private val cb: PolarCallback
) {

    suspend operator fun invoke(response: DataUsageResponse): Flow<UserInfo> {
        // Update PriorityQueue
        client.apiServicePriorityQueue.requestSucceeded(apiService.name)

        withContext(Dispatchers.Main) {
            dataUsage.element = response
        }

        // No request is made until the flow is collected, and each retry runs the whole block
        // again.
        return flow {
            loadUserInfo(apiService)
        }.retry(client.numRetries.toLong()) { cause ->
            client.shouldRetryRequest(cause) // Retry predicate
        }.catch { error ->
            failureHandler(client, cb, error) // Error handling
        }
    }
}
