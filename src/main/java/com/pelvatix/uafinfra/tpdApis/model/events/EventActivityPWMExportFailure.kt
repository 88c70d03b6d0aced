/*
 * Event payload whose default type string and PWM service need no arguments.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventActivityPWMExportFailure(val type: String = "EventActivityPIMExportFailure", val service: EventFeatureType = EventFeatureType.PWM)
