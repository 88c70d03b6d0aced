/*
 * Carries Secure VPN auto-connect and usage seconds; both are nullable, so either may be absent.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventSecureVPNUsageSummary(var autoConnectSecureVPN: Boolean?,
                                      var secureVPNUsageSeconds: Int?,
                                      var type: String = "EventSecureVPNUsageSummary")
