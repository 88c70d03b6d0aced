/*
 * Carries only the Secure VPN connection status as a Boolean.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventSecureVPNSummary(var vpnConnectionStatus: Boolean,
                                 var type: String = "EventSecureVPNSummary")
