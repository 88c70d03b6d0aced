/*
 * Two nullable device-scan flags, with a type string that defaults to the class name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventDeviceScanSummary(
        var deviceScanCompleted: Boolean?,
        var deviceScanPinSetup: Boolean?,
        var type: String = "EventDeviceScanSummary"
)
