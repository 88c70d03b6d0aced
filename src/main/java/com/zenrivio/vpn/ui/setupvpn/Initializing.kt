/*
 * Singleton state before the VPN connection process has started.
 */
package com.zenrivio.vpn.ui.setupvpn

internal object Initializing : VPNConnectionState()
