package com.lanrinor.sdk.view

import android.os.Handler
import android.os.ResultReceiver
import com.lanrinor.sdk.model.VpnProtocol

/**
 * ResultReceiver implementation that handles the result of the VPN permission request. Contains the
 * VPN protocol as well.
 */
open class PermissionResultReceiver(handler: Handler) : ResultReceiver(handler) {
    /**
     * The active [PolarCallback] that is receiving permission requests.
     * */
    var callback: PolarCallback? = null
    /**
     * Defaults to OpenVPN until a caller sets another protocol, so a receiver that is never
     * configured reports OpenVPN.
     */
    var vpnProtocol: VpnProtocol = VpnProtocol.OPENVPN
}
