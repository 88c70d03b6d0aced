/*
 * Final collector for the country list: it records a successful request for the service in the
 * client's priority queue, then passes the list to the caller's callback on the main dispatcher.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.model.Country
import com.lanrinor.sdk.view.PolarCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class CountryListCollector(
    private val client: PolarbearVpnClient,
    private val apiService: ApiService,
    private val callback: PolarCallback
) : FlowCollector<List<Country>> {

    override suspend fun emit(value: List<Country>) {
        // Success is recorded before the callback runs, so it is counted even if the callback
        // throws.
        client.apiServicePriorityQueue.requestSucceeded(apiService.name)
        // ensure callback is always called on the UI thread
        withContext(Dispatchers.Main) {
            callback.onCountryListResponse(value)
        }
    }
}
