/*
 * Handles a failed UserInfo flow by reporting the named service's failure to the client's priority
 * queue and rethrowing, so the flow's consumer still receives the error.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.model.UserInfo
import kotlinx.coroutines.flow.FlowCollector

internal class IsDataUnlimitedErrorHandler(
    private val client: PolarbearVpnClient,
    private val apiService: ApiService,
) {
    suspend operator fun invoke(collector: FlowCollector<UserInfo>, e: Throwable) {
        client.apiServicePriorityQueue.requestFailed(apiService.name)

        // Only an ApiError carries the call tag; any other throwable is rethrown untagged.
        if (e is ApiError) {
            e.duringClientCall = ClientCall.IS_DATA_UNLIMITED
        }

        // Marks the failed service, then passes the error on to the caller
        throw e
    }
}
