/*
 * Mutable wifi scan summary record whose type field defaults to the class name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventWifiScanSummary(
    var wifiAlertsTotal: Int,
    var wifiNetworkType: WifiNetworkType,
    var wifiScanCompletedTime: String,
    var type: String = "EventWifiScanSummary"
)
