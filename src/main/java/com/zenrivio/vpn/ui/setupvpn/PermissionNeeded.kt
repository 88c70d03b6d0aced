/*
 * A fieldless object case of the sealed connection state.
 */
package com.zenrivio.vpn.ui.setupvpn

object PermissionNeeded : VPNConnectionState() {
}
