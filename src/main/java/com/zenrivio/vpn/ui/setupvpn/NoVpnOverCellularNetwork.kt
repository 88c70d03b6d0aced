/*
 * A data-free singleton case of the VPN connection state.
 */
package com.zenrivio.vpn.ui.setupvpn

object NoVpnOverCellularNetwork : VPNConnectionState() {
}
