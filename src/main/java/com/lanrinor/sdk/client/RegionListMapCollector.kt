package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.Region
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map step of the region list flow: credits the service with the successful call, then passes
 * the regions downstream unchanged.
 */
internal class RegionListMapCollector(
    private val collector: FlowCollector<List<Region>>,
    private val client: PolarbearVpnClient,
    private val apiService: ApiService
) : FlowCollector<List<Region>> {
    override suspend fun emit(value: List<Region>) {
        client.apiServicePriorityQueue.requestSucceeded(apiService.name)
        collector.emit(value)
    }
}
