/*
 * Singleton state for a VPN connection still being set up.
 */
package com.zenrivio.vpn.ui.setupvpn

internal object Connecting : VPNConnectionState()
