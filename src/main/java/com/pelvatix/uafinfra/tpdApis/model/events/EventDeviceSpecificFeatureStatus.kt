/*
 * Carries five required feature flags for one device, with a type string that defaults to the
 * class name and can be reassigned.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventDeviceSpecificFeatureStatus(
        var antiVirusScan: Boolean,//required
        var siteAdvisor: Boolean,//required
        var secureVPN: Boolean,//required
        var systemScan: Boolean,//required
        var wifiScan: Boolean,//required
        var type: String = "EventDeviceSpecificFeatureStatus"
)
