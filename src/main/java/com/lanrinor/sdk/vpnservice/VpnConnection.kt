package com.lanrinor.sdk.vpnservice

import com.lanrinor.pub.aidl.VpnConnectionStatus
import com.lanrinor.pub.aidl.VpnServerItem
import com.lanrinor.sdk.model.ServerItem
import com.lanrinor.sdk.model.VpnConnectionSpec
import com.lanrinor.sdk.model.VpnProtocol
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The VPN engine behind the client: OpenVPN through the remote VPN service, or WireGuard.
 */
interface VpnConnection {

    /** The protocol this engine speaks. */
    val vpnProtocol: VpnProtocol

    /** The last status the engine reported. */
    fun getCurrentConnectionStatus(): VpnConnectionStatus

    /** Stores the status (its name) as the current one. */
    fun persistConnectionStatus(status: String)

    /**
     * Starts the tunnel to one of the servers (OpenVPN servers or WireGuard servers, by engine);
     * the flow reports the status changes that follow.
     */
    suspend fun startVpn(
        vpnServerItem: List<VpnServerItem>,
        vpnToken: String,
        connectionSpec: VpnConnectionSpec,
        wgServerItem: List<ServerItem>
    ): SharedFlow<VpnConnectionStatus>

    /** Stops the tunnel; the flow ends with DISCONNECTED. */
    fun stopVpn(): Flow<VpnConnectionStatus>

    /** Holds (pauses) or releases the tunnel. */
    fun setHold(holdOn: Boolean): Flow<VpnConnectionStatus>

    fun updateLoggingEnabled(loggingEnabled: Boolean)
}
