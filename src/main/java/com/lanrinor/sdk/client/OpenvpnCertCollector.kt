/*
 * Handles the certificate response: it marks the service as succeeded, stores the body text as the
 * connection certificate, then starts the VPN through that service.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.view.PolarCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

internal class OpenvpnCertCollector(
        val client: PolarbearVpnClient,
        val apiService: ApiService,
        val cb: PolarCallback
) : FlowCollector<Response<ResponseBody>> {
    override suspend fun emit(response: Response<ResponseBody>) {
        client.apiServicePriorityQueue.requestSucceeded(apiService.name)
        // A missing body yields an empty certificate rather than null.
        client.connectionSpec.cert = response.body()?.string() ?: ""
        client.startVpn(apiService, cb)
    }
}
