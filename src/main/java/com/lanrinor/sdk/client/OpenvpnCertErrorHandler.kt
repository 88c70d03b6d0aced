/*
 * Takes a collector and an error, like a flow catch block, and only reports the API service as
 * failed in the client's priority queue. It neither emits anything nor rethrows the error.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

internal class OpenvpnCertErrorHandler(
    private val client: PolarbearVpnClient,
    private val apiService: ApiService
) {

    suspend operator fun invoke(
        collector: FlowCollector<Response<ResponseBody>>,
        e: Throwable
    ) {
        // Report the failed request to the priority queue
        client.apiServicePriorityQueue.requestFailed(apiService.name)
    }

}
