/*
 * Failed VPN state carrying a code and message; equality compares both fields.
 */
package com.zenrivio.vpn.ui.setupvpn

internal data class Error(val code: String, val message: String) : VPNConnectionState()
