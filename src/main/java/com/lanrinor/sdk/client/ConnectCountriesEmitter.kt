/*
 * Wraps an already fetched RegionResponse as a flow body, so invoking it with a collector emits
 * that single response once.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.model.RegionResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectCountriesEmitter(val countries:RegionResponse):
    suspend (FlowCollector<RegionResponse>) -> Unit {
    override suspend operator fun invoke(flowCollector: FlowCollector<RegionResponse>):Unit {
        flowCollector.emit(countries)
    }
}
