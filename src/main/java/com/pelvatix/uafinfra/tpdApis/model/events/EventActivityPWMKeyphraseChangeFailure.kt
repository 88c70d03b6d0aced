/*
 * Event payload; defaults supply the keyphrase-failure type string and PWM service.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventActivityPWMKeyphraseChangeFailure(val type: String = "EventActivityKeyphraseChangeFailure", val service: EventFeatureType = EventFeatureType.PWM)
