/*
 * Implements ping by looking up the named service in the priority queue, posting the request to
 * that service's upload/ping path, and reporting the result back to the queue as a success or a
 * failure.
 */
package com.lanrinor.sdk.analytics.ping

import com.lanrinor.sdk.api.ApiServicePriorityQueue
import com.lanrinor.sdk.client.TBLog
import com.lanrinor.sdk.model.PingRequest

class PolarPingAnalytics: PingAnalytics {

    override suspend fun ping(pingRequest: PingRequest, apiServicePriorityQueue: ApiServicePriorityQueue, apiName: String) {
        TBLog.d(TAG, "Ping: $apiName")
        // An unknown apiName returns silently and nothing is reported to the queue.
        val service = apiServicePriorityQueue.getApiServiceByName(apiName) ?: return
        // A failed request is reported the same way as an unsuccessful response
        val response = try {
            // The path is appended directly to service.url, so the stored url must end in a slash
            // for the two to join correctly.
            service.polarbearApi.pingGateway("${service.url}upload/ping", pingRequest)
        } catch (e: Exception) {
            null
        }
        if (response != null && response.isSuccessful) {
            TBLog.d(TAG, "Ping: ${service.name} -> Success")
            // Returning here keeps the failure report below from also running.
            apiServicePriorityQueue.requestSucceeded(service.name)
            return
        }
        TBLog.d(TAG, "Ping: ${service.name} -> Failed")
        apiServicePriorityQueue.requestFailed(service.name)
    }

    companion object {
        const val TAG = "PolarPingAnalytics"
    }
}
