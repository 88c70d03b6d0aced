/*
 * Event payload; both fields default, giving this type string under PWM.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventActivityPWMExportSuccess(val type: String = "EventActivityPIMExportSuccess", val service: EventFeatureType = EventFeatureType.PWM)
