/*
 * Event payload whose defaults give its type string and PWM service.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventActivityPWMImportFailure(val type: String = "EventActivityPIMImportFailure", val service: EventFeatureType = EventFeatureType.PWM)
