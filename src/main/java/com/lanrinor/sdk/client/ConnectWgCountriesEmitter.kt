/*
 * Wraps an already fetched VpnServerResponse as a flow body, so invoking it with a collector emits
 * that one response once.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.model.VpnServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectWgCountriesEmitter(val countries:VpnServerResponse):
    suspend (FlowCollector<VpnServerResponse>) -> Unit {
    override suspend operator fun invoke(flowCollector: FlowCollector<VpnServerResponse>):Unit {
        flowCollector.emit(countries)
    }
}
