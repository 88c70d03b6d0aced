/*
 * Receives each data usage response the flow emits. It records a success for the service's name in
 * the client's priority queue, then passes the response to the callback on the main dispatcher.
 * Emit suspends until the callback returns.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.DataUsageResponse
import com.lanrinor.sdk.view.PolarCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class DataUsageCollector(
    private val client: PolarbearVpnClient,
    private val apiService: ApiService,
    private val callback: PolarCallback
) : FlowCollector<DataUsageResponse> {

    override suspend fun emit(value: DataUsageResponse) {
        client.apiServicePriorityQueue.requestSucceeded(apiService.name)
        withContext(Dispatchers.Main) { callback.onDataUsageResponse(value) }
    }
}
