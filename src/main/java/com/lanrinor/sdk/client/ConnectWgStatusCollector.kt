/*
 * Collects WireGuard connection statuses from a flow and forwards them to the client, its API
 * service queue and its listeners, switching to the main dispatcher only for the listener call.
 */
package com.lanrinor.sdk.client

import com.lanrinor.pub.aidl.VpnConnectionStatus
import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.view.PolarCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ConnectWgStatusCollector<T>(val client: PolarbearVpnClient,
                                           val apiService: ApiService,
                                           val cb: PolarCallback
):FlowCollector<VpnConnectionStatus> {
    override suspend fun emit(value: VpnConnectionStatus) {
        when(value){
            // Pre-connecting and disconnected statuses are ignored: no queue update, listener call
            // or status update.
            VpnConnectionStatus.PRE_CONNECTING, VpnConnectionStatus.DISCONNECTED -> {
            }else ->{
            client.apiServicePriorityQueue.requestSucceeded(apiService.name)
            // A handshake-error status skips the listeners but still reaches statusUpdated.
            if (value != VpnConnectionStatus.DISCONNECT_HANDSHAKE_ERROR) {
                withContext(Dispatchers.Main) {
                    client.listeners.onStatusChanged(value, false)
                }
            }
            client.statusUpdated(cb,value)
        }
        }
    }
}
