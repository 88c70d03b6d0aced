/*
 * Wraps a region-list flow so that each list it emits passes through AllRegionListFlowMapCollector
 * before it reaches the downstream collector; that collector also gets the client and the source
 * service.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.Region
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AllRegionListFlowMap(
    private val flow: Flow<List<Region>>,
    private val client: PolarbearVpnClient,
    private val apiService: ApiService
) : Flow<List<Region>> {

    /**
     * Nothing upstream runs until this is called, and each call starts its own upstream
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<List<Region>>) {
        flow.collect(AllRegionListFlowMapCollector(collector, client, apiService))
    }
}
