/*
 * A closed hierarchy, so a when over its cases can be exhaustive without else.
 */
package com.zenrivio.vpn.ui.setupvpn

sealed class VPNConnectionState
