/*
 * Tells the client's listeners that the VPN status is now pre-connecting.
 */
package com.lanrinor.sdk.client

import com.lanrinor.pub.aidl.VpnConnectionStatus

internal fun callUserApiStatusAction(client: PolarbearVpnClient) {
    client.listeners.onStatusChanged(
        VpnConnectionStatus.PRE_CONNECTING
    )
}
