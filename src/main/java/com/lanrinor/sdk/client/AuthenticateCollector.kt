package com.lanrinor.sdk.client

import com.lanrinor.sdk.analytics.PolarAnalyticsController
import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.view.PolarCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Handler for successful calls to the authenticate API.
 *
 * @property apiService The API service used in the API call
 * @property client The active VPN client
 * @property cb Callback to be notified of changes in VPN state
 */
internal class AuthenticateCollector(
    private val apiService: ApiService,
    private val client: PolarbearVpnClient,
    private val cb: PolarCallback
) : FlowCollector<ResponseBody> {

    /**
     * Order matters: the service is credited and the client marked authenticated before the
     * callback, so code run from onAuthSuccess sees the authenticated state.
     */
    override suspend fun emit(value: ResponseBody) {
        PolarAnalyticsController.endOfAPIStep(true, apiService.ghostbearTech)
        client.apiServicePriorityQueue.requestSucceeded(apiService.name)
        client.isAuthenticated = true

        // The callback is invoked on the main dispatcher, since the collector may run on a
        // background context.
        withContext(Dispatchers.Main) {
            cb.onAuthSuccess()
        }
    }
}
