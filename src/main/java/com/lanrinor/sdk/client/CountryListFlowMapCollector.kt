package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.Country
import com.lanrinor.sdk.model.CountryInternal
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map step of the country list flow: turns each API country into the public [Country] model.
 */
internal class CountryListFlowMapCollector(
    private val collector: FlowCollector<List<Country>>,
    private val client: PolarbearVpnClient,
    private val apiService: ApiService
) : FlowCollector<List<CountryInternal>> {
    override suspend fun emit(value: List<CountryInternal>) {
        collector.emit(value.map { Country(it) })
    }
}
