/*
 * Holds a list of breach-count entries under a default type tag.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventDWMBreachCountMcAfeeSummary(
    var dwmNumBreaches: List<DwmNumBreach>,
    var type: String = "EventDWMBreachCountMcAfeeSummary"
)
