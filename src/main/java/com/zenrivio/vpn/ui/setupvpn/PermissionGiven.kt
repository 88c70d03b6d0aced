/*
 * A single shared connection state instance with no fields.
 */
package com.zenrivio.vpn.ui.setupvpn

object PermissionGiven : VPNConnectionState() {
}
