/*
 * Wraps a list of resolved threats as one summary event.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventThreatSummary(var threatsResolved:List<ThreatsResolved>,
                                   var type: String = "EventThreatSummary") {

}
