/*
 * Carries whether Safe Wifi is on and how many networks are trusted.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventSafeWifiSummary(var isSafeWifiEnabled: Boolean,
                                var numTrustedWifiNetworks: Int,
                                var type: String = "EventSafeWifiSummary")
