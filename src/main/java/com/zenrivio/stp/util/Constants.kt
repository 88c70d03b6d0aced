/*
 * Holds shared string keys for a license file name and VPN-connection signalling.
 */
package com.zenrivio.stp.util

object Constants {
    const val LICENSE_FILE = "mcafee_license"
    const val VPN_CONNECTION_SUCCESSFUL = "com.zenrivio.vpn.connected"
    const val VPN_CONNECTED_PROTOCOL = "protocol"
}
