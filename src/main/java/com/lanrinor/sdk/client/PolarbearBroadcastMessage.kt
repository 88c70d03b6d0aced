package com.lanrinor.sdk.client

import com.lanrinor.pub.aidl.VpnConnectionStatus
import java.io.Serializable

/**
 * Message carrying a [VpnConnectionStatus] and a potential [Throwable] encountered, if present
 */
class PolarbearBroadcastMessage(val throwable: Throwable? = null, val vpnConnectionStatus: VpnConnectionStatus? = null): Serializable
