/*
 * Carries a mutable list of breach statuses, and its type field defaults to the class name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventDWMBreachStatusMcAfeeSummary(
    var dwmBreachStatus:MutableList<DwmBreachStatus>,
    var type:String ="EventDWMBreachStatusMcAfeeSummary"
)
