/*
 * Turns a flow of CountryInternal lists into a flow of Country lists by collecting upstream
 * through CountryListFlowMapCollector, which also gets the client and the source service.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.Country
import com.lanrinor.sdk.model.CountryInternal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CountryListFlowMap(
    private val flow: Flow<List<CountryInternal>>,
    private val client: PolarbearVpnClient,
    private val apiService: ApiService
) : Flow<List<Country>> {

    /**
     * Each call starts a new upstream collection with a new mapping collector.
     */
    override suspend fun collect(collector: FlowCollector<List<Country>>) {
        flow.collect(CountryListFlowMapCollector(collector, client, apiService))
    }
}
