/*
 * Lists the tunnel protocols, each paired with its lowercase protocol name.
 */
package com.zenrivio.vpn.impl

enum class VPNProtocol(val protocolName: String) {
    OPEN_VPN("openvpn"),
    WIREGUARD("wireguard")
}
