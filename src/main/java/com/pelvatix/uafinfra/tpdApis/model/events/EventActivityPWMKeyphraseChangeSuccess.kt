/*
 * Event payload; defaults supply the keyphrase-success type string and PWM service.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventActivityPWMKeyphraseChangeSuccess(val type: String = "EventActivityKeyphraseChangeSuccess", val service: EventFeatureType = EventFeatureType.PWM)
