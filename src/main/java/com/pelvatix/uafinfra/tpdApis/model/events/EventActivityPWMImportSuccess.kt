/*
 * Event payload; construct without arguments to get the PWM import-success values.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventActivityPWMImportSuccess(val type: String = "EventActivityPIMImportSuccess", val service: EventFeatureType = EventFeatureType.PWM)
