/*
 * A connection state holding an error code and message; equality compares both.
 */
package com.zenrivio.vpn.ui.setupvpn

data class NetworkError(val code: String, val message: String) : VPNConnectionState()
