package com.pelvatix.uafinfra.tpdApis.model.events

/**
 * DWM data breach status and resolution data
 *
 */
data class EventDWMBreachMcAfeeSummary(
    var dwmNumBreachRemaining: Int,
    var dwmNumBreachResolved: Int,
    var type: String = "EventDWMBreachMcAfeeSummary"
)
