/*
 * Handles VPN status values emitted after a start. PRE_CONNECTING and DISCONNECTED are ignored.
 * Every other status marks the API service as succeeded in the priority queue, runs startVpnBlock
 * on the main thread, and then passes the status and callback to the client.
 */
package com.lanrinor.sdk.client

import com.lanrinor.pub.aidl.VpnConnectionStatus
import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.view.PolarCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports VPN connection status changes seen after starting the VPN to the client.
 */
class StartVpnCollector(
    private val client: PolarbearVpnClient,
    private val apiService: ApiService,
    private val callback: PolarCallback
) : FlowCollector<VpnConnectionStatus> {

    override suspend fun emit(status: VpnConnectionStatus) {
        when (status) {
            VpnConnectionStatus.PRE_CONNECTING -> {
                return
            }
            VpnConnectionStatus.DISCONNECTED -> {
                return
            }
            else -> {
                // ERROR and failure statuses also count as a success for this service, because
                // only the two statuses above are excluded.
                client.apiServicePriorityQueue.requestSucceeded(apiService.name)
                withContext(Dispatchers.Main ) {
                    startVpnBlock(client, status)
                }
                client.statusUpdated(callback, status)
            }
        }
    }
}
