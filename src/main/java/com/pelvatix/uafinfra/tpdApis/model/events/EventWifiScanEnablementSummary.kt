/*
 * Carries one flag telling whether wifi scanning is enabled.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventWifiScanEnablementSummary(var wifiScanEnabled:Boolean,
                                     var type: String = "EventWifiScanEnablementSummary") {

}
