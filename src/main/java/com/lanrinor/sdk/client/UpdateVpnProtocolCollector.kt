/*
 * Waits for DISCONNECTED and ignores every other status. On DISCONNECTED it notifies the client's
 * listeners on the main thread and then switches the client's manager to the given protocol. Each
 * DISCONNECTED repeats both steps.
 */
package com.lanrinor.sdk.client

import com.lanrinor.pub.aidl.VpnConnectionStatus
import com.lanrinor.sdk.model.VpnProtocol

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the VpnManager for the provided VpnProtocol once disconnected.
 */
class UpdateVpnProtocolCollector(
    private val client: PolarbearVpnClient,
    private val vpnProtocol: VpnProtocol
) : FlowCollector<VpnConnectionStatus> {

    override suspend fun emit(status: VpnConnectionStatus) {
        if (status == VpnConnectionStatus.DISCONNECTED) {
            withContext(Dispatchers.Main) {
                client.listeners.onStatusChanged(status, false)
            }
            client.updateManager(vpnProtocol)
        }
    }
}
