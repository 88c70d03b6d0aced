/*
 * Singleton state for an established VPN connection, a VPNConnectionState case.
 */
package com.zenrivio.vpn.ui.setupvpn

internal object Connected : VPNConnectionState()
