/*
 * Collecting this flow collects the source each time, wrapping the downstream collector in a new
 * RegionListMapCollector bound to the client and service.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.Region
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RegionListFlow(
        private val source: Flow<List<Region>>,
        private val client: PolarbearVpnClient,
        private val apiService: ApiService) : Flow<List<Region>> {
    override suspend fun collect(collector: FlowCollector<List<Region>>) {
        source.collect(RegionListMapCollector(collector, client, apiService))
    }
}
