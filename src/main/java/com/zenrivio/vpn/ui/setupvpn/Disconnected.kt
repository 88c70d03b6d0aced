/*
 * Singleton state for a VPN with no active connection.
 */
package com.zenrivio.vpn.ui.setupvpn

internal object Disconnected : VPNConnectionState()
