/*
 * Summarises ignored Wi-Fi alerts as a date string, a total count and an alert type, with a type
 * string that defaults to the class name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventIgnoredWifiAlertsSummary(
        var ignoredWifiAlertsDate: String,
        var ignoredWifiAlertsTotal: Int,
        var ignoredWifiAlertType: IgnoredWifiAlertType,
        var type: String = "EventIgnoredWifiAlertsSummary"
)
