/*
 * Pairs a list of AVThreatsInfo records with a default type tag.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventAntiVirusSummary(
    var avThreatsInfo: List<AVThreatsInfo>,
    var type: String = "EventAntiVirusSummary"
)
