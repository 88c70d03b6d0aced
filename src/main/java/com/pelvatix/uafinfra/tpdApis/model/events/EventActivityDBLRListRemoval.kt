/*
 * Event payload; the no-argument constructor yields this type name with DBLR service.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventActivityDBLRListRemoval(val type: String = "EventActivityDBLRListRemoval", val service: EventFeatureType = EventFeatureType.DBLR)
