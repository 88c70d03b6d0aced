/*
 * Intent actions sent to WireguardService to connect or disconnect.
 */
package com.lanrinor.sdk.vpnservice

const val WG_ACTION_CONNECT = "wireguard_action_connect"
const val WG_ACTION_DISCONNECT = "wireguard_action_disconnect"
