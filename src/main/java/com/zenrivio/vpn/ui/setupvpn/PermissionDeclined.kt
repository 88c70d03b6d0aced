/*
 * A singleton connection state that carries no data; it is compared by identity.
 */
package com.zenrivio.vpn.ui.setupvpn

object PermissionDeclined : VPNConnectionState() {
}
