package com.lanrinor.sdk.client

import com.lanrinor.pub.aidl.VpnConnectionStatus

/**
 * Runs on the main thread for each status of a started OpenVPN connection: listeners hear every
 * status except the handshake error, which statusUpdated answers with a reconnect first.
 */
internal fun startVpnBlock(client: PolarbearVpnClient, status: VpnConnectionStatus) {
    if (status != VpnConnectionStatus.DISCONNECT_HANDSHAKE_ERROR) {
        client.listeners.onStatusChanged(status, false)
    }
}
