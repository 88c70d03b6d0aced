/*
 * Receives each country list the flow emits. It first records a success for this service's name in
 * the client's priority queue, then hands the list to the callback on the main dispatcher.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.Country
import com.lanrinor.sdk.view.PolarCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class CountryRegionsCollector(
    private val client: PolarbearVpnClient,
    private val apiService: ApiService,
    private val callback: PolarCallback
) : FlowCollector<kotlin.collections.List<Country>> {

    override suspend fun emit(value: kotlin.collections.List<Country>) {
        client.apiServicePriorityQueue.requestSucceeded(apiService.name)
        // Because withContext is used, emit suspends until the callback returns.
        withContext(Dispatchers.Main) { callback.onCountryListResponse(value) }
    }
}
